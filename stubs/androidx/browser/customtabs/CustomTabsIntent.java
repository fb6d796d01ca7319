// Stand-in for AndroidX browser's androidx.browser.customtabs.CustomTabsIntent: there is no Custom Tabs service
// here, so launchUrl opens the URL with a plain ACTION_VIEW intent.
package androidx.browser.customtabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CustomTabsIntent {
    public final Intent intent;

    CustomTabsIntent(Intent intent) {
        this.intent = intent;
    }

    public void launchUrl(Context context, Uri url) {
        intent.setData(url);
        // The stub adds FLAG_ACTIVITY_NEW_TASK for a context that is not an Activity; AndroidX's
        // launchUrl adds no such flag itself.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static final class Builder {
        public CustomTabsIntent build() {
            return new CustomTabsIntent(new Intent(Intent.ACTION_VIEW));
        }
    }
}
