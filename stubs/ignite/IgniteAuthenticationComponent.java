// Stand-in for the DT Exchange SDK's Ignite authentication component: keeps the bound Ignite service and the tokens the
// service gives, and once the service is connected resolves its version off the main thread, then runs the callback it
// was made with on the main thread.
package ignite;

import android.content.ComponentName;
import android.os.IBinder;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

import java.util.concurrent.Executor;

import model.IgniteVersion;

public class IgniteAuthenticationComponent {
    public IIgniteServiceAPI service;
    public IgniteVersion serviceVersion;
    public String registrationToken;
    public String accessToken;
    private final Executor worker;
    private final Runnable onVersionResolved;

    public IgniteAuthenticationComponent(Executor worker, Runnable onVersionResolved) {
        this.worker = worker;
        this.onVersionResolved = onVersionResolved;
    }

    public boolean isConnected() {
        return service != null;
    }

    public void handleServiceConnected(ComponentName name, IBinder binder) {
        service = IIgniteServiceAPI.Stub.asInterface(binder);
        worker.execute(new ResolveVersionTask(this, onVersionResolved));
    }

    public String getRegistrationToken() {
        return registrationToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isAuthenticated() {
        return accessToken != null;
    }
}
