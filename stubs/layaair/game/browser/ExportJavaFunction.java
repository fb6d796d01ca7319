// Stand-in for the LayaAir runtime's layaair.game.browser.ExportJavaFunction (not on Maven): there is no
// JavaScript side here, so each callback to it is kept in order (CALLS: object, method, value; read by tests)
// and logged.
package layaair.game.browser;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExportJavaFunction {
    public static final List<Object[]> CALLS = Collections.synchronizedList(new ArrayList<Object[]>());

    /**
     * LayaAir's version runs the callback in JavaScript; this one only records and logs it.
     */
    public static void CallBackToJS(Object obj, String method, String value) {
        CALLS.add(new Object[] {obj, method, value});
        Log.d("ExportJavaFunction", "CallBackToJS " + method + ": " + value);
    }
}
