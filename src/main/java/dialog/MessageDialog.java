/*
 * Base dialog that shows a shared title-less layout and lets subclasses fill its message and OK
 * text from resource ids and attach the OK action.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import ueo.awrc.smcawjevr.go.R;

// Base of the app's dialogs: owned by the activity it is shown over; shows a message and an OK button.
public class MessageDialog extends Dialog {

    public MessageDialog(Context context) {
        super(context);
        // Only an Activity context becomes the owner; other contexts leave it unset.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        // Must come before setContentView, as Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
    }

    protected void setMessage(int messageId, int okTextId, View.OnClickListener onOk) {
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(messageId);
        TextView ok = findViewById(R.id.tv_dialog_ok);
        ok.setText(okTextId);
        ok.setOnClickListener(onOk);
    }

    public void setDismissListener(DialogDismissListener listener) {
        setOnDismissListener(listener);
    }
}
