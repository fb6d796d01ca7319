// Stand-in for the Adjust SDK's com.adjust.sdk.OnSessionTrackingFailedListener (adjust-android v5, not on Maven Central); the app implements it.
package com.adjust.sdk;

public interface OnSessionTrackingFailedListener {
    void onSessionTrackingFailed(AdjustSessionFailure failure);
}
