/*
 * Shows at most one alert dialog at a time over the current activity. Its positive button opens a
 * store page or a URL, and its neutral button and cancel action may end the process. showDialog
 * works through its guards in order before building the dialog. The cancelled flag set by
 * CancelExitListener blocks every later dialog for the life of the singleton.
 */
package app.ads2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDialog;

import app.bridge.LoginManager;
import app.device.AppInfoUtils;
import app.device.DeviceUtils;
import app.startup.AppState;
import util.StringDecoder;

public class DialogHelper {
    private static final DialogHelper INSTANCE = new DialogHelper();

    private DialogHelper() {

    }

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    private Dialog dialog = null;
    private AppCompatDialog appCompatDialog = null;

    /**
     * Package-private so that CancelExitListener can set it; nothing in this class clears it.
     */
    boolean cancelled = false;

    /**
     * Chooses a target by priority: a non-empty packageName opens its store entry; otherwise a
     * non-empty url opens through an intent built from a decoded action and the parsed URL;
     * otherwise the app's own id opens in the store. Failures such as no matching activity are
     * caught and printed.
     */
    final void openStoreOrUrl(final Activity activity, String packageName, String url) {
        try {
            if (!TextUtils.isEmpty(packageName)) {
                DeviceUtils.openStoreIntent(activity, packageName,
                        AnalyticsTracker.getInstance().getAppKey());
            } else if (!TextUtils.isEmpty(url)) {
                activity.startActivity(new Intent(StringDecoder.decode("",""), Uri.parse(url)));
            } else {
                DeviceUtils.openStoreIntent(activity, AppInfoUtils.getAppId(AppState.getApplication()),
                        AnalyticsTracker.getInstance().getAppKey());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialog(String message, final boolean exitOnCancel,
                           final String packageName,
                           final String url) {
        if(!LoginManager.getInstance().accountEnabled) return;
        if(cancelled) return;
        // A null or empty message is replaced with a decoded default text.
        if(TextUtils.isEmpty(message)) message = StringDecoder.decode("","");
        final Activity activity = AppState.getCurrentActivity();
        if(activity == null) return;
        if(activity.isDestroyed()) return;
        // If either dialog is already showing, the call returns, so repeated calls do not stack
        // dialogs.
        if(dialog != null && dialog.isShowing()) return;
        if(appCompatDialog != null && appCompatDialog.isShowing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(StringDecoder.decode("",""), new RetryClickListener(this, activity, packageName, url));
        builder.setNeutralButton(StringDecoder.decode("",""), new NeutralExitListener(this, exitOnCancel));
        builder.setOnCancelListener(new CancelExitListener(this, exitOnCancel));
        dialog = builder.create();
        dialog.show();
    }
}
