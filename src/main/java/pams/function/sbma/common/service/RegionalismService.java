package pams.function.sbma.common.service;

import java.util.List;
import java.util.Map;

import pams.function.sbma.common.entity.Regionalism;

/**
 * Read access to locally stored regions. SodService.syncRegionalism replaces the whole table from
 * SOD.
 */
public interface RegionalismService {

    /**
     * 根据行政区划代码获取行政区划名称
     * @param code
     * @param isFull  true:取全称
     * @return
     */
    String getNameByCode(String code, boolean isFull);

    /**
     * 获取所有行政区划
     * @return
     */
    List<Regionalism> getAll();

    /**
     * 获取所有顶级行政区划
     * @return
     */
    List<Regionalism> getAllTopLevel();

    /**
     * 根据名称查询行政区划
     * @param name
     * @return
     */
    List<Regionalism> getByName(String name);

    /**
     * 获取行政区划树
     * @param skipLocal 是否跳过本级
     * @return
     */
    List<Map<String, Object>> getTree(String skipLocal);
}
