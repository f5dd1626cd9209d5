package pams.function.sbma.resappapply.dao;

import com.xdja.pams.common.util.Page;

import java.util.List;

import pams.function.sbma.resappapply.bean.AppResourceApplyBean;
import pams.function.sbma.resappapply.entity.AppResourceApply;

/**
 * 
 * 资源申请 Dao
 *
 */
public interface AppResourceApplyDao {

    /**
     * 分页查询应用资源申请列表
     * @param bean
     * @param page
     * @return
     */
    public List<AppResourceApply> pageAppResourceApply(AppResourceApplyBean bean, Page page);

    /**
     * 通过资源申请ID获取一条申请记录
     * @param applyId
     * @return
     */
    public AppResourceApply getByApplyId(String applyId);

    /**
     * 更新应用资源申请状态
     * @param apply
     * @return
     */
    public boolean updateAppResourceApply(AppResourceApply apply);

    /**
     * 修改授权状态
     * @param applyId
     * @param status
     * @return
     */
    public boolean accredit(String applyId, String status);

    /**
     * 获取应用资源申请信息
     * @param regionalismCode
     * @param appId
     * @return
     */
    public List<AppResourceApply> getAppResourceApplyInfo(String regionalismCode, String appId);
}
