package cc.mirifen.framework.common.utils.exception;

/**
 * Stand-in for the framework's exception (outside code): thrown when no user is logged in.
 */
public class AuthorizeException extends Exception {
    private static final long serialVersionUID = 1L;

    public AuthorizeException(String message) {
        super(message);
    }
}
