/*
 * Non-cancelable message dialog whose button posts message 1, with no payload, on the shared bus.
 */
package dialog;

import android.content.Context;
import android.view.View;

import events.EventBus;

import ueo.awrc.smcawjevr.go.R;

// Shown once the account is deleted; its button posts bus message 1, on which the delete screen closes it and
// finishes.
public class AccountDeletedDialog extends MessageDialog {

    public AccountDeletedDialog(Context context) {
        super(context);
        setCancelable(false);
        setMessage(R.string.dialog_deleted_message, R.string.dialog_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // It does not dismiss itself here; closing is left to whoever listens for id 1.
                EventBus.getInstance().post(1, null);
            }
        });
    }
}
