/*
 * Bundles a service API handle and its callback with a ServiceDispatcher built from this object,
 * all held in public mutable fields.
 */
package ignite.service;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

import dispatch.ServiceDispatcher;

import callbacks.ServiceCallback;

public final class IgniteServiceConnection {
    public ServiceCallback callback;
    public ServiceDispatcher dispatcher;
    public IIgniteServiceAPI service;

    public IgniteServiceConnection(IIgniteServiceAPI service, ServiceCallback callback) {
        this.callback = callback;
        // Runs before the service field is assigned, so the dispatcher's constructor would see a
        // null service.
        this.dispatcher = new ServiceDispatcher(this);
        this.service = service;
    }
}
