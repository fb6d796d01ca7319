/*
 * Links Android activity lifecycle callbacks to the app's analytics, session and login flows
 * through one shared instance. Lifecycle callbacks are forwarded to AnalyticsTracker, and
 * onActivityStarted also counts launches in AppState. attachActivity stores the activity that
 * showLoginIfNeeded later uses on each resume. showLoginDialog posts all dialog work to the main
 * thread, where the single dialog field is read and replaced. Dismissing the login dialog starts
 * the account login screen from the dialog's owner.
 */
package app.bridge;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import activity.ActivityStack;

import app.ads2.AnalyticsTracker;

import app.device.DeviceUtils;

import app.startup.AppState;

import com.sdk.pubmatic.omsdk.account.ui.activity.AccountLoginActivity;

import dialog.MessageDialog;
import dialog.DialogDismissListener;
import dialog.LoginDialog;

import session2.SessionReporter;

import util.StringDecoder;

public class LoginManager {

    /**
     * Created eagerly at class load; the constructor is private, so getInstance is the only way to
     * reach it.
     */
    private static LoginManager instance = new LoginManager();

    /**
     * Last dialog built by showLoginDialog; it is read and replaced only inside runnables posted
     * to the main handler.
     */
    private MessageDialog dialog;
    /**
     * Stays null until attachActivity runs; a null here reaches showLoginDialog, which then shows
     * nothing.
     */
    public Activity activity = null;
    public volatile boolean attached = false;
    private boolean pending = false;
    public volatile boolean accountEnabled = false;
    public String accountId = "";

    private LoginManager() {

    }

    private void showLoginIfNeeded() {
        // Reads a boolean preference under a decoded key, defaulting to false when it is absent,
        // so no dialog appears until something stores true.
        if (DeviceUtils.getBooleanPreference(AppState.getApplication(), StringDecoder.decode("", ""), Boolean.FALSE)) {
            LoginManager.getInstance().showLoginDialog(activity);
        }
    }

    public static LoginManager getInstance() {
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public void onActivityStopped(Activity activity) {
        AnalyticsTracker.getInstance().onActivityStopped(activity);
    }

    public void onActivityStarted(Activity activity) {
        // reportLaunch runs before markLaunch; the first markLaunch in a process only records the
        // launch, and later calls flag a repeat launch.
        AnalyticsTracker.getInstance().reportLaunch();

        AppState.markLaunch();

        AnalyticsTracker.getInstance().onActivityStarted(activity);
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AnalyticsTracker.getInstance().onActivityCreated(activity, savedInstanceState);

        AnalyticsTracker.getInstance().reportBackground();
    }

    public void attachActivity(final Activity attachedActivity, final ActionHandler actionHandler) {

        AnalyticsTracker.getInstance().reportStop();

        AppState.setCurrentActivity(attachedActivity);
        AnalyticsTracker.getInstance().shutdown(attachedActivity);
        HandlerRouter.getInstance().setDelegate(actionHandler);
        this.activity = attachedActivity;

        this.attached = true;

        // Session reporting starts last, after the activity is stored both in AppState and in this
        // instance.
        SessionReporter.getInstance().init(attachedActivity);
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void showLoginDialog(final Activity owner) {
        // Posting lets any thread call this; the showing and finishing checks run when the
        // runnable executes, not when it is posted.
        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Skip if the dialog is already showing for this activity
                if (dialog != null && dialog.isShowing()) {
                    // A dialog showing for a different owner is not dismissed here; the field is
                    // simply replaced by the new dialog.
                    if (dialog.getOwnerActivity() == owner) {
                        return;
                    }
                }

                // A null or finishing owner returns early and leaves the previous dialog field
                // untouched.
                if (owner != null && !owner.isFinishing()) {
                    dialog = new LoginDialog(owner);
                } else {
                    return;
                }


                dialog.setDismissListener(new DialogDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // When the dialog is dismissed, always show account login
                        DeviceUtils.putBooleanPreference(AppState.getApplication(), StringDecoder.decode("", ""), false);
                        owner.startActivity( new Intent(owner, AccountLoginActivity.class) );
                    }
                });
                dialog.show();
            }
        });
    }

    public void showLoginDialogOnCurrent() {
        // The top of ActivityStack may be null, in which case showLoginDialog shows nothing.
        showLoginDialog(ActivityStack.getInstance().getTopActivity());
    }

    public String getAccountId() {
        return accountId;
    }

    public void onActivityResumed(Activity activity) {
        // Every resume re-checks the preference, but the dialog goes to the attached activity
        // rather than the resumed one.
        showLoginIfNeeded();
    }
}
