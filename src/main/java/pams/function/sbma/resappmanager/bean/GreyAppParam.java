/*
 * Collects the inputs for a grey release request: apply and app ids, operator id, lock version,
 * department id, a policy list grouping ids by type, and a list of person device entries. addItem
 * builds the policy list lazily, merging ids of the same type into one item's set, and indexes the
 * items it creates in itemMap; the addGrayPersonInfo methods append to the person list, creating
 * it on first use.
 */
package pams.function.sbma.resappmanager.bean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GreyAppParam {
    private String applyId;
    private String appId;
    private String mdpOperatorUserId;
    private boolean addTo;      //是否往已有的灰度发布中添加
    private Integer lockVersion;
    private List<GreyAppParamItem> grayPolicy;
    private List<GreyPersonDeviceInfo> grayPersonInfo;

    /**
     * Filled only by addItem, and only with items it creates; items supplied through setGrayPolicy
     * are absent, and itemMap() returns null until addItem runs.
     */
    private Map<String, GreyAppParamItem> itemMap;
    
    private String vestInDepId;

    public boolean isAddTo() {
        return addTo;
    }

    public void setAddTo(boolean addTo) {
        this.addTo = addTo;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMdpOperatorUserId() {
        return mdpOperatorUserId;
    }

    public void setMdpOperatorUserId(String mdpOperatorUserId) {
        this.mdpOperatorUserId = mdpOperatorUserId;
    }

    public Integer getLockVersion() {
        return lockVersion;
    }

    public void setLockVersion(Integer lockVersion) {
        this.lockVersion = lockVersion;
    }

    public List<GreyAppParamItem> getGrayPolicy() {
        return grayPolicy;
    }

    public void setGrayPolicy(List<GreyAppParamItem> grayPolicy) {
        this.grayPolicy = grayPolicy;
    }

    public List<GreyPersonDeviceInfo> getGrayPersonInfo() {
        return grayPersonInfo;
    }

    public void setGrayPersonInfo(List<GreyPersonDeviceInfo> grayPersonInfo) {
        this.grayPersonInfo = grayPersonInfo;
    }

    public Map<String ,GreyAppParamItem> itemMap(){
        return this.itemMap;
    }

    /**
     * Example: addItem("dept","a"), then addItem("dept","b"), then addItem("dept","a") leaves one
     * item of type "dept" holding {a, b}, because the search finds the existing type and the
     * HashSet drops the repeated id. Each existing item must have a non-null type, since equals is
     * called on it.
     */
    public void addItem(String type, String id){
        if(grayPolicy == null){
            grayPolicy = new ArrayList<>();
            itemMap = new HashMap<>();
        }
        // grayPolicy may have been set without the map
        if(itemMap == null){
            itemMap = new HashMap<>();
        }
        boolean hasType = false;
        for(GreyAppParamItem item : grayPolicy){
            if(item.type.equals(type)){
                item.items.add(id);
                hasType = true;
                break;
            }
        }
        if(!hasType){
            GreyAppParamItem item = new GreyAppParamItem();
            item.type = type;
            item.items.add(id);
            grayPolicy.add(item);
            itemMap.put(type, item);
        }
    }
    public void addGrayPersonInfo(GreyPersonDeviceInfo personDeviceInfo){
        if(grayPersonInfo == null){
            grayPersonInfo = new ArrayList<>();
        }
        grayPersonInfo.add(personDeviceInfo);
    }
    /**
     * personDeviceInfos must not be null, since addAll is called on it; entries are appended in
     * order and duplicates are kept.
     */
    public void addGrayPersonInfo(Collection<GreyPersonDeviceInfo> personDeviceInfos){
        if(grayPersonInfo == null){
            grayPersonInfo = new ArrayList<>();
        }
        grayPersonInfo.addAll(personDeviceInfos);
    }

    public static class GreyAppParamItem{
        private String type;
        /**
         * Starts as an empty HashSet so addItem can add ids right away; replacing it with null
         * through setItems would make later addItem calls for that type fail.
         */
        private Set<String> items = new HashSet<>();

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Set<String> getItems() {
            return items;
        }

        public void setItems(Set<String> items) {
            this.items = items;
        }
    }

	public String getVestInDepId() {
		return vestInDepId;
	}

	public void setVestInDepId(String vestInDepId) {
		this.vestInDepId = vestInDepId;
	}
    
}
