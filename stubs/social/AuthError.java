// Stand-in for the Facebook SDK's FacebookException (under the renamed name the login screen imports).
package social;

public class AuthError extends RuntimeException {
    public AuthError(String message) {
        super(message);
    }
}
