/*
 * Handles the dialog's positive button by passing the activity, package name and URL captured at
 * build time to DialogHelper.openStoreOrUrl, which chooses the target.
 */
package app.ads2;

import android.app.Activity;
import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final DialogHelper helper;
    final Activity activity;
    final String packageName;
    final String url;

    RetryClickListener(DialogHelper helper, Activity activity, String packageName, String url) { this.helper = helper; this.activity = activity; this.packageName = packageName; this.url = url; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        helper.openStoreOrUrl(activity, packageName, url);
    }
}
