// Stand-in for the DT Exchange SDK's base of the Ignite authentication handlers, under the renamed name the fragments
// use: holds the component and the listener of its authentication state.
package ignite;

import com.fyber.inneractive.sdk.ignite.h_2;

public abstract class AppContextHolder {
    protected final IgniteAuthenticationComponent component;
    protected final h_2 listener;

    protected AppContextHolder(IgniteAuthenticationComponent component, h_2 listener) {
        this.component = component;
        this.listener = listener;
    }

    public abstract String getRegistrationToken();

    public abstract String getAccessToken();

    public abstract boolean isAuthenticated();
}
