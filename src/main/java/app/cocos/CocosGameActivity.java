package app.cocos;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.cocos.lib.CocosActivity;
import com.cocos.service.SDKWrapper;

import app.cocos2.Cocos2dxScriptBridge;

import app.bridge.LoginManager;

public class CocosGameActivity extends CocosActivity {
    protected void handleActivityResult(int code, int result, Intent data) {
        super.onActivityResult(code, result, data);
        SDKWrapper.shared().onActivityResult(code, result, data);
    }

    public void handleBackPressed() {
        SDKWrapper.shared().onBackPressed();
        super.onBackPressed();
    }

    public void handleConfigurationChanged(Configuration config) {
        SDKWrapper.shared().onConfigurationChanged(config);
        super.onConfigurationChanged(config);
    }

    protected void handleCreate(Bundle state) {
        super.onCreate(state);

        // proceed and initialize the main logic only if it's the task root
        if (!isTaskRoot()) {
            return;
        }

        // init the SDKWrapper
        SDKWrapper.shared().init(this);

        LoginManager.getInstance().attachActivity(this, new Cocos2dxScriptBridge());
        LoginManager.getInstance().onActivityCreated(this, state);
    }

    protected void handleDestroy() {
        super.onDestroy();

        // Do final cleanup only for the task root
        if (!isTaskRoot()) {
            return;
        }

        SDKWrapper.shared().onDestroy();
    }

    public void handleLowMemory() {
        SDKWrapper.shared().onLowMemory();
        super.onLowMemory();
    }

    protected void handleNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.shared().onNewIntent(intent);
    }

    protected void handlePause() {
        super.onPause();
        SDKWrapper.shared().onPause();
    }

    public void handlePermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void handleRestart() {
        super.onRestart();
        SDKWrapper.shared().onRestart();
    }

    protected void handleRestoreState(Bundle state) {
        SDKWrapper.shared().onRestoreInstanceState(state);
        super.onRestoreInstanceState(state);
    }

    protected void handleResume() {
        super.onResume();
        SDKWrapper.shared().onResume();
        LoginManager.getInstance().onActivityResumed(this);
    }

    protected void handleSaveState(Bundle state) {
        SDKWrapper.shared().onSaveInstanceState(state);
        super.onSaveInstanceState(state);
    }

    protected void handleStart() {
        SDKWrapper.shared().onStart();
        super.onStart();
    }

    protected void handleStop() {
        super.onStop();
        SDKWrapper.shared().onStop();
    }
}
