package dialog;

import android.content.DialogInterface;

// Told when one of the app's dialogs is done with.
public interface DialogDismissListener extends DialogInterface.OnDismissListener {
}
