package pams.function.sbma.resappmanager.service;

import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.common.bean.PageParam;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import pams.function.sbma.resappmanager.bean.AppBean;
import pams.function.sbma.resappmanager.bean.AppUseAreaForm;
import pams.function.sbma.resappmanager.bean.PageBean;

/**
 * Contract for managing apps, their versions and grey releases. Flags such as isRecommended,
 * isBaseVersion, OPType, opType, releaseStatus and resave are all passed as Strings, so
 * implementations compare text rather than booleans or numbers. Methods returning PageBean report
 * their outcome through it. The grey variants (greyRecommend, greyUpAndDownApp, greySilentInstall,
 * createAppGreyVersion, modifyAppGreyScope, greyToFormal) return nothing, so a caller learns of
 * failure only from an exception. getAppManager is overloaded by arity: five arguments select one
 * version, while two select the latest.
 */
public interface SbmaAppManagerService {
    /**
     * Fields of an interface are always public static final, so the modifiers here add nothing.
     * The value is the String "1". Test it with IS_ADDITIONAL.equals(value): == compares
     * references and can be false for a "1" built at runtime.
     */
    public static final String IS_ADDITIONAL = "1";
    /**
     * 
     * <查询所有应用>
     * @param appBean appBean
     * @param pageParam pageParam
     * @return String
     * @throws Exception 异常
     */
    public String queryList(AppBean appBean, PageParam pageParam) throws Exception;
    
    /**
     * 根据条件查询一审通过的应用列表
     * @param appBean appBean
     * @param pageParam pageParam
     * @return String
     * @throws Exception Exception
     */
    public String queryAppFirstAuditList(AppBean appBean, PageParam pageParam)throws Exception;
    
    /**
     * 
     * <版本历史>
     * @param authId authId
     * @param pageParam pageParam
     * @param startDate 时间控件的起始时间
     * @param endDate 时间控件的结束时间
     * @return String
     * @throws Exception 异常
     */
    public String queryHistoryList(String authId, PageParam pageParam, String startDate, String endDate) throws Exception;
    
    /**
     * 获取某个版本应用信息
     * @param appId appId
     * @param appVersion appVersion
     * @param appName appName
     * @param platform platform
     * @param orgCode orgCode
     * @return AppBean
     * @throws Exception Exception
     */
    public AppBean getAppManager(String appId, String appVersion, String appName, String platform, String orgCode) throws Exception;
    
    /**
     * 获取最后一个版本的信息
     * @param appId appId
     * @param orgCode orgCode
     * @return AppBean
     * @throws Exception
     */
    public AppBean getAppManager(String appId, String orgCode) throws Exception;
    
    /**
     * 应用推荐/取消推荐
     * @param appId appId
     * @param appVersion appVersion
     * @param isRecommended
     * @param userId userId
     * @return PageBean
     * @throws Exception Exception
     */
    public PageBean recommend(String appId, String appVersion, String isRecommended, String userId) throws Exception;
    
    /**
     * 应用灰度推荐
     * @param appId appId
     * @param appVersion appVersion
     * @param greyAppMgmtId greyAppMgmtId
     * @param opType opType
     * @throws Exception Exception
     */
    public void greyRecommend(String appId, String appVersion, String greyAppMgmtId, String opType) throws Exception;
    
    /**
     * 置基本版
     * @param appId appId
     * @param appVersion appVersion
     * @param isBaseVersion isBaseVersion
     * @param userId userId
     * @return PageBean
     * @throws Exception Exception
     */
    public PageBean zjbb(String appId, String appVersion, String isBaseVersion, String userId) throws Exception;
    
    /**
     * 应用上下架和禁用启用
     * @param appId appId
     * @param appVersion appVersion
     * @param OPType 操作符
     * @param orgCode orgCode
     * @return PageBean
     * @throws Exception Exception
     */
    public PageBean upAndDownApp(String appId, String appVersion, String OPType, String orgCode) throws Exception;
    
    /**
     * 应用灰度上下架和禁用启用
     * @param appId appId
     * @param appVersion appVersion
     * @param greyReleaseMgmtId greyReleaseMgmtId
     * @param opType opType
     * @throws Exception Exception
     */
    public void greyUpAndDownApp(String appId, String appVersion, String greyReleaseMgmtId, String opType) throws Exception;
    
    /**
     * 应用上架开放平台的一审和二审
     * @param appId appId
     * @param appVersion appVersion
     * @param auditType auditType,判断是第一次审核还是第二次审核
     * @param rePassSecond 驳回和再次通过的判断
     * @param auditOpinion auditOpinion
     * @param auditResult auditResult
     * @return pageBean
     * @throws Exception Exception
     */
    public PageBean appAduit(String appId, String appVersion, String auditType, String rePassSecond, String auditOpinion, String auditResult)throws Exception;
    
    /**
     * 添加应用
     * @param appId appId
     * @param appName appName
     * @param appVersion appVersion
     * @param appModel appModel
     * @param orgCode orgCode
     * @return pageBean
     * @throws Exception Exception
     */
    public PageBean createApp(String appId, String appName, String appVersion, String appModel, String orgCode) throws Exception;
    
    /**
     * 修改应用基本信息
     * @param appId appId
     * @param appName appName
     * @param appVersion appVersion
     * @param appModel appModel
     * @param orgCode orgCode
     * @return pageBean
     * @throws Exception Exception
     */
    public PageBean updateApp(String appId, String appName, String appVersion, String appModel, String orgCode) throws Exception;
    
    /**
     * 上架审批不通过，设置可用状态为不可用
     * 重新上传新版本，设置可用状态为可用
     * @param appId appId
     * @param appVersion appVersion
     * @param releaseStatus releaseStatus
     * @return pageBean
     * @throws Exception Exception
     */
    public PageBean setAppEnableOrDisable(String appId, String appVersion, String releaseStatus) throws Exception;
    
    /**
     * 当应用的资源不可用时，设置依赖该资源的上架版本为开放平台驳回(resave为1:再次通过)
     * @param appId appId
     * @param appVersion appVersion
     * @param resId resId
     * @param resave resave
     * @return pageBean
     * @throws Exception Exception
     */
    public PageBean setAppResEnableOrDisable(String appId, String appVersion, String resId, String resave) throws Exception;
    
    /**
     * 上架审批不通过或客户端自动下发后，回滚到历史中最新上架审批通过的版本
     * 并将版本表中的版本作为历史版本移除，并将高于当前版本的版本删除
     * @param appId appId
     * @param version version
     * @param platform platform
     * @return pageBean
     * @throws Exception Exception
     */
    public PageBean setAppVersionRollback(String appId, String version, String platform)throws Exception;
    
    /**
     * 应用静默安装，应用静默卸载
     * @param appId appId
     * @param appVersion appVersion
     * @param OPType OPType
     * @param orgCode orgCode
     * @return PageBean
     * @throws Exception Exception
     */
    public PageBean silentInstall(String appId, String appVersion, String OPType, String orgCode) throws Exception;
    
    /**
     * 应用灰度静默安装、卸载
     * @param appId appId
     * @param appVersion appVersion
     * @param greyAppMgmtId greyAppMgmtId
     * @param opType opType
     * @throws Exception Exception
     */
    public void greySilentInstall(String appId, String appVersion, String greyAppMgmtId, String opType) throws Exception;
    
    /**
     * 根据dict_key,获取字典表中的信息
     * @param dictKey dictKey
     * @return List<Map<String,Object>>
     * @throws Exception Exception
     */
    public List<Map<String, Object>> getMdpDictByType(String dictKey) throws Exception;
    
    /**
     * 设置应用使用人员范围code到下载表中
     * @param appId appId
     * @param appVersion appVersion
     * @param releaseScope releaseScope
     * @throws Exception Exception
     */
    public void setReleaseScope(String appId, String appVersion, String releaseScope) throws Exception;
    
    /**
     * 设置应用的漫游权限
     * @param appId appId
     * @param appVersion appVersion
     * @param roamingAble roamingAble
     * @throws Exception Exception
     */
    public void setAppRoamingAble(String appId, String appVersion, String roamingAble) throws Exception;
    
    /**
     * 根据appID查出releaseCode
     * @param appId appId
     * @return Object
     * @throws Exception Exception
     */
    public Object getAppReleaseScope(String appId)throws Exception;
    
    /**
     * 查出应用所有的可选的releaseCode
     * @return Object
     * @throws Exception Exception
     */
    public Object getAllReleaseScope()throws Exception;
    
    /**
     * 获取区划代码
     * @return String
     * @throws UnsupportedEncodingException UnsupportedEncodingException
     */
    public String getDivisionCode() throws UnsupportedEncodingException;
    
    /**
     * 获取灰度包范围人员列表
     * @param greyAppMgmtId greyAppMgmtId
     * @return List<Person>
     * @throws Exception Exception
     */
    public List<Person> greyReleasedShowBack(String greyAppMgmtId) throws Exception;
    
    
    /**
     * 灰度应用上架可灰度范围选择
     * 新建灰度版本
     * @param appUseAreaForm
     * @throws Exception
     */
    public void createAppGreyVersion(AppUseAreaForm appUseAreaForm) throws Exception;
    
    
    /**
     * 灰度应用上架可灰度范围选择
     * 修改适用范围
     * @param appUseAreaForm
     * @throws Exception
     */
    public void modifyAppGreyScope(AppUseAreaForm appUseAreaForm) throws Exception;
    
    /**
     * 应用上架灰度批准转正
     * @param appId
     * @param appVersion
     * @param userId
     * @param opinion
     * @throws Exception
     */
    public void greyToFormal(String appId,String appVersion, String userId, String opinion) throws Exception;
    
    
}
