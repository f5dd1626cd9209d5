package pams.function.sbma.credentialmanager.service;

/** 
 * @Description: 证书清理
 */
public interface CredentialService {


    /** 
     * @Description: 清理已过期的用户证书
     */
    void clearUserCredential();


    /** 
     * @Description: 清理已过期的应用证书
     */
    void clearAppCredential();
}
