/*
 * Forwards the registration token, access token and authentication-state queries to the component
 * given to the constructor, which passes the component and the listener to the superclass; each
 * getter reads from the inherited component field.
 */
package ignite;

/**
 * Delegates its operations to the Ignite authentication component.
 */
public final class IgniteAuthenticationComponentHandler extends AppContextHolder {

    public IgniteAuthenticationComponentHandler(IgniteAuthenticationComponent igniteAuthenticationComponent, com.fyber.inneractive.sdk.ignite.h_2 authenticationStateListener) {
        super(igniteAuthenticationComponent, authenticationStateListener);
    }

    @Override
    public final String getRegistrationToken() {
        return component.getRegistrationToken();
    }

    @Override
    public final String getAccessToken() {
        return component.getAccessToken();
    }

    @Override
    public final boolean isAuthenticated() {
        return component.isAuthenticated();
    }

}
