// Stand-in for an unnamed mediation SDK's client session, under the renamed name the fragments import: a session of one
// client.
package session;

import client.PlayerClient;

public final class ClientSession {
    public final PlayerClient client;

    public ClientSession(PlayerClient client) {
        this.client = client;
    }
}
