// Stand-in for the Adjust SDK's com.adjust.sdk.OnEventTrackingFailedListener (adjust-android v5, not on Maven Central); the app implements it.
package com.adjust.sdk;

public interface OnEventTrackingFailedListener {
    void onEventTrackingFailed(AdjustEventFailure failure);
}
