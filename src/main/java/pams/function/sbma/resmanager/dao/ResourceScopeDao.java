/*
 * Declares the storage operations for resource publish scopes: insert, update, and an unpaged list
 * filtered by scope fields.
 */
package pams.function.sbma.resmanager.dao;

import java.util.List;

import pams.function.sbma.resmanager.bean.ResourceScopeBean;
import pams.function.sbma.resmanager.entity.SbmaResourceScope;

public interface ResourceScopeDao {

    void add(SbmaResourceScope resourceScope);

    void update(SbmaResourceScope scope);

    List<SbmaResourceScope> queryList(ResourceScopeBean queryBean);
}
