/*
 * Service layer for expired-credential cleanup that passes each call unchanged to the injected
 * CredentialDao, which performs the deletes.
 */
package pams.function.sbma.credentialmanager.service.impl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pams.function.sbma.credentialmanager.dao.CredentialDao;
import pams.function.sbma.credentialmanager.service.CredentialService;

/** 
 * @Description: 清理过期证书
 */
@Service
public class CredentialServiceImpl implements CredentialService {


    @Autowired
    private CredentialDao credentialDao;

    /* (non-Javadoc) 
     * @see pams.function.sbma.credentialmanager.service.CredentialService#clearUserCredential() 
     */
    @Override
    public void clearUserCredential() {
        // Adds no checks of its own, so any exception raised by the DAO reaches the caller as it
        // is.
        credentialDao.clearUserCredential();
    }

    /* (non-Javadoc) 
     * @see pams.function.sbma.credentialmanager.service.CredentialService#clearAppCredential() 
     */
    @Override
    public void clearAppCredential() {
        credentialDao.clearAppCredential();
    }
}
