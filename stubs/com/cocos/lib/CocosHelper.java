// Stand-in for the Cocos Creator engine's com.cocos.lib.CocosHelper (libcocos): the engine has no game thread
// here, so tasks for it run on the main looper.
package com.cocos.lib;

import android.os.Handler;
import android.os.Looper;

public class CocosHelper {
    public static void runOnGameThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
