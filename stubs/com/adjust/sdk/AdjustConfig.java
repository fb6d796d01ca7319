// Stand-in for the Adjust SDK's com.adjust.sdk.AdjustConfig (adjust-android v5): keeps the app token, the Facebook app
// id (read by tests) and the attribution listener; the stand-in reports no failures, so their listeners are not kept.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public final String appToken;
    public String fbAppId;
    OnAttributionChangedListener onAttributionChangedListener;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
    }

    /**
     * The level is ignored here, whereas Adjust logs at it.
     */
    public void setLogLevel(LogLevel logLevel) {
    }

    public void setFbAppId(String fbAppId) {
        this.fbAppId = fbAppId;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        onAttributionChangedListener = listener;
    }

    public void setOnSessionTrackingFailedListener(OnSessionTrackingFailedListener listener) {
    }

    public void setOnEventTrackingFailedListener(OnEventTrackingFailedListener listener) {
    }
}
