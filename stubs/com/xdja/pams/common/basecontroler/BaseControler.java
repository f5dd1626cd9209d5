/*
 * Stand-in for the platform's BaseControler. Sign-in belongs to the platform; here every request
 * runs as the seeded operator person (LOGIN_PERSON_ID in stubs/platform-data.sql), and the
 * operator fields are filled before each handler. Menus are read from the platform table T_MENU.
 */
package com.xdja.pams.common.basecontroler;

import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.bims.service.UserManageService;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.ModelAttribute;

public class BaseControler {
    public static final String LOGIN_PERSON_ID = "operator01";

    protected Person person;
    protected Operator operator;
    protected String menuCode;
    protected String menuName;
    protected String menuLinkPage;

    @Autowired
    private UserManageService userManageService;
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @ModelAttribute
    public void fillOperator(HttpServletRequest request) {
        setOperator(request);
    }

    public void setOperator(HttpServletRequest request) {
        this.operator = getOperator(request);
        this.person = operator.getPerson();
    }

    public Operator getOperator(HttpServletRequest request) {
        return new Operator(userManageService.queryPersonById(LOGIN_PERSON_ID), request.getRemoteAddr());
    }

    /** The ids of the operator's department (person, filled before each handler) and of every department below it, joined by ",". */
    public String getControlDeps(HttpServletRequest request) {
        String treeId = person.getDepartment().getTreeId();
        List<String> ids = jdbcTemplate.queryForList("select ID from T_DEPARTMENT where FLAG = '0' and (TREE_ID = ? or TREE_ID like ?) order by TREE_ID",
                String.class, treeId, treeId + "-%");
        return String.join(",", ids);
    }

    public void setMenuInfo(HttpServletRequest request, String menuId, String parentId) {
        List<Map<String, Object>> menus = jdbcTemplate.queryForList("select CODE, NAME, LINK_PAGE from T_MENU where ID = ?", menuId);
        if (menus.isEmpty()) {
            throw new IllegalArgumentException("menu not found: " + menuId);
        }
        this.menuCode = (String) menus.get(0).get("CODE");
        this.menuName = (String) menus.get(0).get("NAME");
        this.menuLinkPage = (String) menus.get(0).get("LINK_PAGE");
    }
}
