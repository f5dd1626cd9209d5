/*
 * Declares the storage operations for resources: lookup by id, a filtered paged list, update and
 * insert.
 */
package pams.function.sbma.resmanager.dao;

import com.xdja.pams.common.util.Page;

import java.util.List;

import pams.function.sbma.resmanager.bean.ResourceBean;
import pams.function.sbma.resmanager.entity.Resource;

public interface ResourceDao {

    Resource queryById(String id);

    List<Resource> queryList(ResourceBean resourceBean, Page page);

    void update(Resource entity);

    void add(Resource entity);

}
