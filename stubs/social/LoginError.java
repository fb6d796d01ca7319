// Stand-in for the Facebook SDK's FacebookException (under the renamed name the account centre imports).
package social;

public class LoginError extends RuntimeException {
    public LoginError(String message) {
        super(message);
    }
}
