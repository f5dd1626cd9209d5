/* Stand-in for the platform's UserManageService. */
package com.xdja.pams.bims.service;

import com.xdja.pams.bims.entity.Person;

import java.util.List;

public interface UserManageService {
    List<String> listPersonByVestInDepIdAndPower(String depId, List<String> powerCodes);

    Person queryPersonById(String personId);
}
