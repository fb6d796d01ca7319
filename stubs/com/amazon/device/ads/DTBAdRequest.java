// Stand-in for Amazon APS's com.amazon.device.ads.DTBAdRequest: one bid request, answered once on the main thread
// with a response for its sizes, or with an error when APS is not registered, no size was set, or a test set one.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public class DTBAdRequest {
    // Stand-in state a test may set: the error every bid request answers with (null: bids succeed).
    public static AdError bidError = null;

    private DTBAdSize[] sizes = new DTBAdSize[0];

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = sizes;
    }

    public void loadAd(DTBAdCallback callback) {
        final AdError error = bidError != null ? bidError
                : !AdRegistration.isInitialized() ? new AdError("NETWORK_ERROR", "APS not initialized")
                : sizes.length == 0 ? new AdError("REQUEST_ERROR", "No ad size") : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) callback.onFailure(error);
            else callback.onSuccess(new DTBAdResponse());
        });
    }
}
