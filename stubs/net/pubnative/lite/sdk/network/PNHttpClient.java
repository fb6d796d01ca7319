// Stand-in for Verve HyBid's PNHttpClient and its Listener (net.pubnative.lite.sdk.network): named as a type only.
package net.pubnative.lite.sdk.network;

public class PNHttpClient {
    public interface Listener {
    }
}
