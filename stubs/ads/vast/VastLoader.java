// Stand-in for the Moloco SDK's VAST loader, under the renamed name the fragments import: bound to the app context.
package ads.vast;

import android.content.Context;

public class VastLoader {
    public final Context context;

    public VastLoader(Context context) {
        this.context = context;
    }
}
