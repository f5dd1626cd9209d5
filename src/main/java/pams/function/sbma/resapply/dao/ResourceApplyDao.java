/*
 * Declares the storage operations for resource application records: a filtered, paged list, lookup
 * by id, update, insert, and a search for records whose content mentions a given data source name.
 */
package pams.function.sbma.resapply.dao;

import com.xdja.pams.common.util.Page;

import java.util.List;

import pams.function.sbma.resapply.bean.ResourceApplyBean;
import pams.function.sbma.resapply.entity.ResourceApply;

public interface ResourceApplyDao {
    List<ResourceApply> queryList(ResourceApplyBean bean, Page page);

    ResourceApply queryById(String id);

    void update(ResourceApply entity);

    boolean addResourceApply(ResourceApply resourceApply);

    /**
     * 查询申请内容中包含指定数据源名称的申请记录
     * @param dsName
     * @return
     */
    List<ResourceApply> queryByDsName(String dsName);
}
