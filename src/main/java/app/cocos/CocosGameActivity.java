/*
 * Hosts the Cocos game as an Android activity and forwards most lifecycle, result, intent and
 * configuration callbacks to the shared SDKWrapper alongside the CocosActivity superclass. Only
 * the instance that is the task root initializes SDKWrapper, attaches LoginManager with a
 * CocosActivityBridge and tears SDKWrapper down on destroy; the other callbacks forward whether or
 * not the instance is the task root. LoginManager also hears about creation and every resume. Some
 * callbacks forward before calling super and others after, so keep each order when editing.
 */
package app.cocos;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.cocos.lib.CocosActivity;
import com.cocos.service.SDKWrapper;

import app.cocos2.CocosActivityBridge;

import app.bridge.LoginManager;

public class CocosGameActivity extends CocosActivity {
    protected void onActivityResult(int code, int result, Intent data) {
        super.onActivityResult(code, result, data);
        SDKWrapper.shared().onActivityResult(code, result, data);
    }

    public void onBackPressed() {
        SDKWrapper.shared().onBackPressed();
        super.onBackPressed();
    }

    public void onConfigurationChanged(Configuration config) {
        SDKWrapper.shared().onConfigurationChanged(config);
        super.onConfigurationChanged(config);
    }

    protected void onCreate(Bundle state) {
        super.onCreate(state);

        // proceed and initialize the main logic only if it's the task root
        if (!isTaskRoot()) {
            // A second instance stacked onto an existing task leaves here, so SDKWrapper and
            // LoginManager are set up only by the task root.
            return;
        }

        // init the SDKWrapper
        SDKWrapper.shared().init(this);

        // The activity and bridge are attached before onActivityCreated receives the saved state;
        // keep this order.
        LoginManager.getInstance().attachActivity(this, new CocosActivityBridge());
        LoginManager.getInstance().onActivityCreated(this, state);
    }

    protected void onDestroy() {
        super.onDestroy();

        // Do final cleanup only for the task root
        if (!isTaskRoot()) {
            // Non-root instances never initialized SDKWrapper in onCreate, so they skip its
            // onDestroy as well.
            return;
        }

        SDKWrapper.shared().onDestroy();
    }

    public void onLowMemory() {
        SDKWrapper.shared().onLowMemory();
        super.onLowMemory();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.shared().onNewIntent(intent);
    }

    protected void onPause() {
        super.onPause();
        SDKWrapper.shared().onPause();
    }

    /**
     * Only the superclass handles permission results; SDKWrapper is not told of them.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void onRestart() {
        super.onRestart();
        SDKWrapper.shared().onRestart();
    }

    protected void onRestoreInstanceState(Bundle state) {
        SDKWrapper.shared().onRestoreInstanceState(state);
        super.onRestoreInstanceState(state);
    }

    protected void onResume() {
        super.onResume();
        SDKWrapper.shared().onResume();
        // LoginManager is notified after SDKWrapper on each resume, including for instances that
        // are not the task root.
        LoginManager.getInstance().onActivityResumed(this);
    }

    protected void onSaveInstanceState(Bundle state) {
        SDKWrapper.shared().onSaveInstanceState(state);
        super.onSaveInstanceState(state);
    }

    /**
     * SDKWrapper starts before the superclass here, while onStop below calls super first and then
     * stops SDKWrapper.
     */
    protected void onStart() {
        SDKWrapper.shared().onStart();
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
        SDKWrapper.shared().onStop();
    }
}
