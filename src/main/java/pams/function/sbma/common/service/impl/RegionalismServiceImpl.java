/*
 * Serves regional division data from RegionalismDao and turns a flat list of regions into a nested
 * tree of maps. Each node holds id, text and state, plus children when it has any. getTree picks
 * the source list: either every region, or all regions except the local one named by the
 * regionalismCode setting. createTree keeps the roots of that list and hands each root's
 * descendants to buildChildren, which recurses through findChildren. The remaining methods pass
 * straight to the DAO.
 */
package pams.function.sbma.common.service.impl;

import com.xdja.pams.scms.util.Strings;
import com.xdja.pams.syms.service.SystemConfigPbService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pams.function.sbma.common.dao.RegionalismDao;
import pams.function.sbma.common.entity.Regionalism;
import pams.function.sbma.common.service.RegionalismService;

@Service
public class RegionalismServiceImpl implements RegionalismService {
    @Autowired
    private RegionalismDao regionalismDao;
    @Autowired
    private SystemConfigPbService systemConfigPbService;

    @Override
    public String getNameByCode(String code, boolean isFull) {
        // true selects the DAO's full-name lookup, called with a single space as its second
        // argument; false returns the plain name.
        if(isFull){
            return regionalismDao.getFullNameByCode(code, " ");
        }
        return regionalismDao.getNameByCode(code);
    }

    @Override
    public List<Regionalism> getAll() {
        return regionalismDao.getAll();
    }

    @Override
    public List<Regionalism> getAllTopLevel() {
        return regionalismDao.getAllTopLevel();
    }

    @Override
    public List<Regionalism> getByName(String name) {
        return regionalismDao.getByName(name);
    }

    /**
     * 获取行政区划树
     * @param skipLocal 是否跳过本级
     * @return
     */
    @Override
    public List<Map<String, Object>> getTree(String skipLocal) {
        List<Regionalism>  all = null;
        // The flag is tested only for emptiness, so any non-empty value, even "false", drops the
        // local region from the tree.
        if(Strings.isEmpty(skipLocal)){
            all = regionalismDao.getAll();
        }else{
            String localCode = systemConfigPbService.getValueByCode("regionalismCode");
            all = regionalismDao.getAllSkip(localCode);
        }
        return createTree(all);
    }
    /**
     * A region becomes a root when findParent, given this same list, returns null. Each root's
     * subtree is then built from the same list. Example: for A with child B and grandchild C, only
     * A is a root, A gets children [B], and B gets children [C].
     */
    private List<Map<String, Object>> createTree(List<Regionalism> all) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for(Regionalism r : all){
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", r.getCode());
            map.put("text", r.getName());
            // Every node is marked open, so the tree shows fully expanded.
            map.put("state", "open");
            Regionalism p = r.findParent(all);
            if( p== null){
                list.add(map);
                List<Regionalism> children = r.findChildren(all);
                // The children key is added only when there are children, so leaf nodes lack it.
                if(children != null && !children.isEmpty()){
                    List<Map<String,Object>> cList = buildChildren(children,all);
                    map.put("children", cList);
                }
            }
        }
        return list;
    }
    /**
     * Builds one level per call and recurses for each node whose findChildren result is non-empty,
     * keeping the order findChildren returns.
     */
    private List<Map<String, Object>> buildChildren(List<Regionalism> children, List<Regionalism> all) {
        List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
        for(Regionalism r: children){
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", r.getCode());
            map.put("text", r.getName());
            map.put("state", "open");
            List<Regionalism> grandchildren = r.findChildren(all);
            if(grandchildren != null && !grandchildren.isEmpty()){
                List<Map<String,Object>> cList = buildChildren(grandchildren,all);
                map.put("children", cList);
            }
            list.add(map);
        }

        return list;
    }
}
