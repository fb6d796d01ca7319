// Stand-in for the DT Exchange SDK's dispatcher of Ignite service calls, under the renamed name the fragments import:
// bound to its connection.
package dispatch;

import ignite.service.IgniteServiceConnection;

public final class ServiceDispatcher {
    public final IgniteServiceConnection connection;

    public ServiceDispatcher(IgniteServiceConnection connection) {
        this.connection = connection;
    }
}
