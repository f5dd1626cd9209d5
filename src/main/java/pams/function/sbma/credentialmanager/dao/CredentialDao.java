package pams.function.sbma.credentialmanager.dao;

/** 
 * @Description: 证书清除
 */
public interface CredentialDao {
    
    /** 
     * @Description: 清理已过期的用户证书
     */
    void clearUserCredential();


    /** 
     * @Description: 清理已过期的应用证书
     */
    void clearAppCredential();
}
