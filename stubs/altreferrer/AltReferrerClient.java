// Stand-in for another app store's install-referrer client library (renamed; the shape of Play's
// InstallReferrerClient). No such store is on the device: setup answers FEATURE_NOT_SUPPORTED (2) unless a
// test's own call puts a referrer in `referrer`, which it then answers with (setup OK, 0).
package altreferrer;

import android.content.Context;

public class AltReferrerClient {
    public static final int OK = 0;
    public static final int FEATURE_NOT_SUPPORTED = 2;
    public static volatile AltReferrerDetails referrer;
    private boolean connected;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public AltReferrerClient build() {
            return new AltReferrerClient();
        }
    }

    public void startConnection(ReferrerCallback callback) {
        connected = referrer != null;
        callback.onInstallReferrerSetupFinished(connected ? OK : FEATURE_NOT_SUPPORTED);
    }

    public AltReferrerDetails getInstallReferrer() {
        if (!connected) {
            throw new IllegalStateException("Service not connected");
        }
        return referrer;
    }

    /**
     * This only clears the flag; the stub never calls onInstallReferrerServiceDisconnected, which
     * Play's client calls when its service connection drops.
     */
    public void endConnection() {
        connected = false;
    }
}
