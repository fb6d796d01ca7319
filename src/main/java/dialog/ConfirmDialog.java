/*
 * Message dialog with confirm and cancel buttons on MessageDialog's layout; both buttons dismiss,
 * and only confirm reaches the listener set with setListener.
 */
package dialog;

import android.content.Context;
import android.view.View;

import ueo.awrc.smcawjevr.go.R;

// Asks before switching account: the listener is told only when the player confirms, not on cancel or back.
public class ConfirmDialog extends MessageDialog {
    /**
     * Not Dialog's own dismiss listener, so cancel, back or an outside tap never calls it; when
     * null, confirm only closes.
     */
    private DialogDismissListener listener;

    public ConfirmDialog(Context context) {
        super(context);
        setMessage(R.string.dialog_confirm_message, R.string.dialog_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onDismiss(ConfirmDialog.this);
                }
            }
        });
        // The shared layout's cancel view is shown and wired only by this dialog.
        View cancel = findViewById(R.id.tv_dialog_cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setListener(DialogDismissListener listener) {
        this.listener = listener;
    }
}
