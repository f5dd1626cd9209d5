/*
 * Spring service that answers business type lookups by passing straight through to
 * BusinessTypeDao. It adds no filtering, caching or transaction handling of its own.
 */
package pams.function.sbma.common.service.impl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pams.function.sbma.common.dao.BusinessTypeDao;
import pams.function.sbma.common.entity.BusinessType;
import pams.function.sbma.common.service.BusinessTypeService;

@Service
public class BusinessTypeServiceImpl implements BusinessTypeService {

    @Autowired
    private BusinessTypeDao businessTypeDao;

    @Override
    public List<BusinessType> getAll() {
        return businessTypeDao.getAll();
    }
}
