package pams.function.sbma.resappmanager.service;

import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.common.util.Page;

import java.util.List;
import java.util.Map;

import pams.function.sbma.resappmanager.bean.ChangePowerBean;
import pams.function.sbma.resappmanager.bean.RoamAppInfo;
import pams.function.sbma.resappmanager.bean.RoamAppSearchBean;

/**
 * 外省应用授权服务
 *
 */
public interface SbmaOtherPlaceAppAuthService {
    /**
     * 根据查询条件获取相应的应用列表
     * @param searchBean
     * @param page
     * @return 应用列表
     */
    List<RoamAppInfo> listOtherPlaceAppInfo(RoamAppSearchBean searchBean, Page page);

    /**
     *  对某个用户进行授权
     * @param appInfo
     * @param userIds
     * @throws Exception
     */
    void changePower(RoamAppInfo appInfo, List<String> userIds) throws Exception;
    /**
     * 对某个部门授权
     * @param appInfo
     * @param userIds
     * @param orgCodes
     * @throws Exception
     */
    void changePower(RoamAppInfo appInfo, List<String> userIds, List<String> orgCodes) throws Exception;

    /**
     * Like the changePower overloads, this declares Exception, while listOtherPlaceAppInfo and
     * getAppAuth declare none, so callers must catch it or pass it on.
     */
    List<Person> getAuthedPerson(RoamAppInfo appInfo) throws Exception;

    /**
     * orgCodes is a single String here and in the Map overload of changePower. The three-argument
     * RoamAppInfo overload takes a List<String> instead, so callers must convert between the two
     * forms.
     */
    Map<String, Object> getAppAuth(String appId, String orgCodes);

    /**
     * This is the third changePower overload. A call such as changePower(null, null, null) matches
     * both this one and the (RoamAppInfo, List, List) one, so it will not compile without a cast.
     * changePower(null, "a", "b") resolves here, because only this overload takes Strings in the
     * last two positions.
     */
    void changePower(Map<String, ChangePowerBean> map, String appId, String orgCodes) throws Exception;
}
