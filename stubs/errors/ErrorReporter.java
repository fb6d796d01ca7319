// Stand-in for the DT Exchange SDK's error reporter, under the renamed name the fragments import: writes the error to
// the Android log.
package errors;

import android.util.Log;

public final class ErrorReporter {
    public static void report(ErrorType type, Throwable error) {
        Log.e("ErrorReporter", type.name(), error);
    }
}
