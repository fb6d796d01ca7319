/*
 * Handles dialog cancellation for DialogHelper: it ends the process, or sets the helper's
 * cancelled flag so that later showDialog calls return early.
 */
package app.ads2;

import android.content.DialogInterface;

class CancelExitListener implements DialogInterface.OnCancelListener {
    final DialogHelper helper;
    final boolean exitOnCancel;
    CancelExitListener(DialogHelper helper, boolean exitOnCancel) { this.helper = helper; this.exitOnCancel = exitOnCancel; }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (exitOnCancel) {
            System.exit(0);
        } else {
            helper.cancelled = true;
        }
    }
}
