/*
 * Declares the service for listing, loading and ruling on applications by apps to use resources,
 * along with the status codes these operations read and write. Data comes either from the local
 * store or, in the FromMdp variants, from a remote MDP server. doAccredit changes an application
 * locally, and doAccreditToSmd reports a decision to a remote SMD server.
 */
package pams.function.sbma.resappapply.service;

import com.alibaba.fastjson.JSONObject;
import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.common.util.Page;

import java.util.List;

import pams.function.sbma.resappapply.bean.AppResourceApplyBean;
import pams.function.sbma.resappapply.entity.AppResourceApply;

public interface AppResourceApplyService {

    int APPLY_STATUS_ING = 0; //审核中
    int APPLY_STATUS_PASS = 1; //通过
    int APPLY_STATUS_REFUSE = 2; //拒绝
    int APPLY_STATUS_CANCLE = 3; //取消

    //正式资源并且没有删除
    int RESOURCE_STATUS_FOMAL = 1;
    /**
     * Counterpart of RESOURCE_STATUS_FOMAL, marking a formal app-resource row as deleted.
     */
    int RESOURCE_STATUS_DELETE = 0;

    List<AppResourceApply> appResourceApplyList(AppResourceApplyBean resourceApplyBean, Page page);

    List<AppResourceApply> appResourceApplyListFromMdp(AppResourceApplyBean applyBean, Page page);
    
    /**
     * status must be one of the four APPLY_STATUS values, or the implementation throws before
     * writing anything.
     */
    void doAccredit(Person opt, String id, int status) throws Exception;

    void doAccreditToSmd(Person opt, String id, int status, String localRegionalCode, String applyResult, String vestInDepId) throws Exception;

    AppResourceApply getById(String id);

    JSONObject getResouceDetail(String resourceId, String regionalismCode) throws Exception;

    List<AppResourceApply> getResourceOfAppByAppInfo(String regionalismCode, String appId);

    List<AppResourceApply> getResourceOfAppByAppInfoFromMdp(String appId) throws Exception;
    
}
