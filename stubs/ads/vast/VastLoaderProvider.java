// Stand-in for the Moloco SDK's VAST loader factory, under the renamed name the fragments import.
package ads.vast;

import android.content.Context;

public final class VastLoaderProvider {
    public static VastLoader create(Context context) {
        return new VastLoader(context.getApplicationContext());
    }
}
