// Stand-in for the DT Exchange SDK's main thread handler, under the renamed name the fragments import.
package threads;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
