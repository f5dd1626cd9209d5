/*
 * Unchecked exception with no fields or logic of its own: each of its five constructors passes its
 * arguments straight to RuntimeException, so throwers need no throws clause and callers catch it
 * like any runtime error.
 */
package pams.function.sbma.resappmanager.bean;

public class AddGreyScopeException extends RuntimeException {
    public AddGreyScopeException(){
        super();
    }
    public AddGreyScopeException(String message) {
        super(message);
    }

    public AddGreyScopeException(String message, Throwable cause) {
        super(message, cause);
    }

    public AddGreyScopeException(Throwable cause) {
        super(cause);
    }

    public AddGreyScopeException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
