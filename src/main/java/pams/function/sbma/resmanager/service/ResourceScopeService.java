package pams.function.sbma.resmanager.service;

import java.util.List;

import pams.function.sbma.resmanager.bean.ResourceScopeBean;
import pams.function.sbma.resmanager.entity.SbmaResourceScope;

/**
 * 查询资源发布范围Service
 */
public interface ResourceScopeService {

    /**
     * 查询列表
     *
     * @param queryBean
     * @return
     */
    public List<SbmaResourceScope> queryList(ResourceScopeBean queryBean);
}
