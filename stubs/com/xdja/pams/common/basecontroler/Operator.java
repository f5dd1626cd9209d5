/* Stand-in for the platform's signed-in operator: the person and the address the request came from. */
package com.xdja.pams.common.basecontroler;

import com.xdja.pams.bims.entity.Person;

public class Operator {
    private final Person person;
    private final String loginIp;

    public Operator(Person person, String loginIp) {
        this.person = person;
        this.loginIp = loginIp;
    }

    public Person getPerson() {
        return person;
    }

    public String getLoginIp() {
        return loginIp;
    }
}
