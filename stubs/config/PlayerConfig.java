// Stand-in for an unnamed mediation SDK's player configuration, under the renamed name the fragments import: the player
// id.
package config;

public final class PlayerConfig {
    public final String playerId;

    public PlayerConfig(String playerId) {
        this.playerId = playerId;
    }
}
