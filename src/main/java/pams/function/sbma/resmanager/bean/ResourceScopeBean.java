/*
 * Query input for scope lookups; it adds nothing to SbmaResourceScope.
 */
package pams.function.sbma.resmanager.bean;

import pams.function.sbma.resmanager.entity.SbmaResourceScope;

public class ResourceScopeBean extends SbmaResourceScope {

}
