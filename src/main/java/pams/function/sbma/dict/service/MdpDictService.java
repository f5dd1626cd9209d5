package pams.function.sbma.dict.service;

import java.util.List;

import pams.function.sbma.dict.bean.MdpDictBean;

/**
 * MdpDictService Service接口
 */
public interface MdpDictService {

    /**
     * 获取mdp数据字典列表
     *
     * @param mdpDictBean 查询条件
     * @return 数据字典列表，失败时为null
     */
    public List<MdpDictBean> queryMdpDictList(MdpDictBean mdpDictBean);

    /**
     * 保存/更新mdp数据字典
     *
     * @param mdpDictBean 数据字典
     */
    public void updateDict(MdpDictBean mdpDictBean);
}
