/*
 * Offers a static helper that ignores its listener, URL and delay and sends no request.
 */
package app.http;

import net.pubnative.lite.sdk.network.PNHttpClient;

public final class HttpListenerHelper {
    // No-op.
    public static void fetchWithListener(PNHttpClient.Listener listener, String url, int delay) {
    }
}
