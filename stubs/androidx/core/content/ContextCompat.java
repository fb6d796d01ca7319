// Stand-in for AndroidX core's androidx.core.content.ContextCompat: the colour lookup only.
package androidx.core.content;

import android.content.Context;

public final class ContextCompat {
    private ContextCompat() {
    }

    /**
     * Calls Context.getColor on every release, whereas AndroidX falls back to the resources below
     * API 23.
     */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
