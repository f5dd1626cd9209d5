/*
 * Deletes expired credential rows by comparing each row's END_TIME with the current
 * epoch-millisecond time. One method clears the user credential table and the other the
 * application table, both through the shared BaseDao.
 */
package pams.function.sbma.credentialmanager.dao.impl;

import com.xdja.pams.common.basedao.BaseDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import pams.function.sbma.credentialmanager.dao.CredentialDao;

/** 
 * @Description: 证书清除
 */
@Repository
public class CredentialDaoImpl implements CredentialDao {

    @Autowired
    private BaseDao baseDao;


    @Override
    public void clearUserCredential() {
        // The cutoff is read fresh on each call in epoch milliseconds, so END_TIME must use the
        // same unit; because of <=, a row ending at exactly this instant is removed too.
        Long currentTimestamp = System.currentTimeMillis();
        String sql = "delete from T_ROAM_PERSON_CREDENTIAL where END_TIME<= " + currentTimestamp;
        baseDao.updateBySql(sql);
    }

    @Override
    public void clearAppCredential() {
        Long currentTimestamp = System.currentTimeMillis();
        String sql = "delete from T_ROAM_APP_CREDENTIAL where END_TIME<= " + currentTimestamp;
        baseDao.updateBySql(sql);
    }
}
