/*
 * Carries the component name and binder from a service connection so that the component's
 * handleServiceConnected can be called later, on the thread that runs this task.
 */
package ignite;

import android.content.ComponentName;
import android.os.IBinder;

public final class ServiceConnectedTask implements Runnable {

    public final IgniteAuthenticationComponent component;

    public final ComponentName serviceName;

    public final IBinder binder;

    public ServiceConnectedTask(final IgniteAuthenticationComponent component, final ComponentName serviceName, final IBinder service) {
        this.component = component;
        this.serviceName = serviceName;
        this.binder = service;
    }

    @Override
    public final void run() {
        this.component.handleServiceConnected(this.serviceName, this.binder);
    }
}
