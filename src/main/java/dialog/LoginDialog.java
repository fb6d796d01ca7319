/*
 * Message dialog whose OK button only dismisses it; any follow-up runs from the dismiss listener a
 * caller sets.
 */
package dialog;

import android.app.Activity;
import android.view.View;

import ueo.awrc.smcawjevr.go.R;

// Asks the player to sign in again; its dismissal opens the login screen (listener set by LoginManager).
public class LoginDialog extends MessageDialog {

    public LoginDialog(Activity activity) {
        // Built from an Activity, so MessageDialog makes it the owner.
        super(activity);
        setMessage(R.string.dialog_login_message, R.string.dialog_login_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
