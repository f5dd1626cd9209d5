/*
 * Stand-in for the platform's department and person services: reads the platform tables
 * T_DEPARTMENT, T_PERSON, T_MOBILE and T_PERSON_POWER (stubs/platform-schema.sql).
 */
package com.xdja.pams.bims;

import com.xdja.pams.bims.dao.DepartmentDao;
import com.xdja.pams.bims.entity.Department;
import com.xdja.pams.bims.entity.Mobile;
import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.bims.service.DepManageService;
import com.xdja.pams.bims.service.UserManageService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class PlatformBims implements DepartmentDao, DepManageService, UserManageService {
    private static final String DEP = "select ID, CODE, NAME, FLAG, TREE_ID from T_DEPARTMENT ";
    private static final BeanPropertyRowMapper<Department> DEP_ROW = new BeanPropertyRowMapper<>(Department.class);

    @Autowired
    private JdbcTemplate jdbc;

    @Override
    public List<Department> getLevel2Dep() {
        return jdbc.query(DEP + "where FLAG = '0' and PARENT_ID in (select ID from T_DEPARTMENT where PARENT_ID is null) order by CODE", DEP_ROW);
    }

    @Override
    public Department topDep() {
        List<Department> top = jdbc.query(DEP + "where FLAG = '0' and PARENT_ID is null order by CODE", DEP_ROW);
        return top.isEmpty() ? null : top.get(0);
    }

    @Override
    public Department queryDepById(String depId) {
        List<Department> deps = jdbc.query(DEP + "where ID = ?", DEP_ROW, depId);
        return deps.isEmpty() ? null : deps.get(0);
    }

    @Override
    public List<String> listPersonByVestInDepIdAndPower(String depId, List<String> powerCodes) {
        MapSqlParameterSource params = new MapSqlParameterSource("depId", depId).addValue("powers", powerCodes);
        return new NamedParameterJdbcTemplate(jdbc).queryForList("select distinct p.ID from T_PERSON p join T_PERSON_POWER w on w.PERSON_ID = p.ID"
                + " where p.FLAG = '0' and p.DEP_ID = :depId and w.POWER_CODE in (:powers) order by p.ID", params, String.class);
    }

    @Override
    public Person queryPersonById(String personId) {
        List<Person> persons = jdbc.query("select ID, CODE, NAME, IDENTIFIER, FLAG from T_PERSON where ID = ?",
                new BeanPropertyRowMapper<>(Person.class), personId);
        if (persons.isEmpty()) {
            return null;
        }
        Person person = persons.get(0);
        person.setDepartment(queryDepById(jdbc.queryForObject("select DEP_ID from T_PERSON where ID = ?", String.class, personId)));
        person.setMobiledList(jdbc.query("select MOBILE from T_MOBILE where PERSON_ID = ? order by MOBILE",
                new BeanPropertyRowMapper<>(Mobile.class), personId));
        return person;
    }
}
