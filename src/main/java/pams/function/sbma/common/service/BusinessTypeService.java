/*
 * Lists every stored business type, which SodService keeps synced from SOD.
 */
package pams.function.sbma.common.service;

import java.util.List;

import pams.function.sbma.common.entity.BusinessType;

public interface BusinessTypeService {

    /**
     * 获取全部业务类型
     * @return
     */
    List<BusinessType> getAll();

}
