// Stand-in for the DT Exchange SDK's logger, under the renamed name the fragments import: formats and logs a line.
package logs;

import android.util.Log;

public final class SdkLogger {
    public static void log(String format, Object... args) {
        Log.d("SdkLogger", String.format(format, args));
    }
}
