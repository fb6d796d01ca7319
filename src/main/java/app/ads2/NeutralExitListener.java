/*
 * Handles the dialog's neutral button: it ends the process when exitOnCancel is true, and
 * otherwise does nothing beyond the default dismissal.
 */
package app.ads2;

import android.content.DialogInterface;

class NeutralExitListener implements DialogInterface.OnClickListener {
    final DialogHelper helper;
    final boolean exitOnCancel;

    NeutralExitListener(DialogHelper helper, boolean exitOnCancel) { this.helper = helper; this.exitOnCancel = exitOnCancel; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (exitOnCancel) {
            System.exit(0);
        }
    }
}
