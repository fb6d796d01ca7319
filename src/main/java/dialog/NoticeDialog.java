/*
 * Message dialog with one OK button that only closes it; no bus message or listener is involved.
 */
package dialog;

import android.content.Context;
import android.view.View;

import ueo.awrc.smcawjevr.go.R;

// Tells the player that the sign-in account being bound is already bound to another player.
public class NoticeDialog extends MessageDialog {

    public NoticeDialog(Context context) {
        super(context);
        // Shares the generic OK text with AccountDeletedDialog.
        setMessage(R.string.dialog_notice_message, R.string.dialog_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
