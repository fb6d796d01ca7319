// Stand-in for the Cocos Creator service layer's com.cocos.service.SDKWrapper (libservice): it keeps the
// activity it is initialised with and takes the activity's lifecycle calls; no service SDK is registered
// with it here, so the lifecycle calls are only logged.
package com.cocos.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

public class SDKWrapper {
    private static final SDKWrapper INSTANCE = new SDKWrapper();
    private Context activity;

    public static SDKWrapper shared() {
        return INSTANCE;
    }

    public void init(Context context) {
        activity = context;
        on("init");
    }

    private void on(String call) {
        Log.d("SDKWrapper", call + " " + activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { on("onActivityResult"); }
    public void onBackPressed() { on("onBackPressed"); }
    public void onConfigurationChanged(Configuration config) { on("onConfigurationChanged"); }
    public void onLowMemory() { on("onLowMemory"); }
    public void onNewIntent(Intent intent) { on("onNewIntent"); }
    public void onPause() { on("onPause"); }
    public void onRestart() { on("onRestart"); }
    public void onRestoreInstanceState(Bundle state) { on("onRestoreInstanceState"); }
    public void onResume() { on("onResume"); }
    public void onSaveInstanceState(Bundle state) { on("onSaveInstanceState"); }
    public void onStart() { on("onStart"); }
    public void onStop() { on("onStop"); }

    public void onDestroy() {
        on("onDestroy");
        activity = null;
    }
}
