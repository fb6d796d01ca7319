// Stand-in for the Adjust SDK's com.adjust.sdk.OnSdkVersionReadListener (adjust-android v5, not on Maven Central); the app implements it.
package com.adjust.sdk;

public interface OnSdkVersionReadListener {
    void onSdkVersionRead(String sdkVersion);
}
