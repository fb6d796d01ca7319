package app.analytics;

/**
 * A second channel to the app's server: the same sender, its events marked with the channel id and key.
 */
class SecondaryTracker extends GameConfig {

    SecondaryTracker(String channelId, String channelKey) {
        android.os.Bundle channel = new android.os.Bundle();
        channel.putString("channel", channelId);
        channel.putString("channelKey", channelKey);
        init(channel);
    }
}
