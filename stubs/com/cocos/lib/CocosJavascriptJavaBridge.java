// Stand-in for the Cocos Creator engine's com.cocos.lib.CocosJavascriptJavaBridge (libcocos): there is no
// JavaScript engine here, so each script handed to it is kept in order (SCRIPTS, read by tests) and logged.
package com.cocos.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CocosJavascriptJavaBridge {
    public static final List<String> SCRIPTS = Collections.synchronizedList(new ArrayList<String>());

    public static void evalString(String script) {
        SCRIPTS.add(script);
        Log.d("CocosJavascriptJavaBridge", "evalString: " + script);
    }
}
