// Stand-in for the Cocos2d-x engine's org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge: there is no JavaScript
// engine here, so each script handed to it is kept in order (SCRIPTS, read by tests) and logged.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> SCRIPTS = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Only records and logs here, whereas Cocos2d-x's native call runs the script in its
     * JavaScript engine.
     */
    public static void evalString(String script) {
        SCRIPTS.add(script);
        Log.d("Cocos2dxJavascriptJavaBridge", "evalString: " + script);
    }
}
