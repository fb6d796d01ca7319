// Stand-in for an unnamed mediation SDK's player client, under the renamed name the fragments import: made from its
// configuration.
package client;

import config.PlayerConfig;

public final class PlayerClient {
    public final PlayerConfig config;

    public PlayerClient(PlayerConfig config) {
        this.config = config;
    }
}
