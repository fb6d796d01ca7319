package app.analytics;

import android.os.Bundle;

/**
 * A second channel to the app's server: the same sender, its events marked with the channel id and key.
 */
class SecondaryTracker extends GameConfig {

    SecondaryTracker(String channelId, String channelKey) {
        Bundle channel = new Bundle();
        channel.putString("channel", channelId);
        channel.putString("channelKey", channelKey);
        init(channel);
    }
}
