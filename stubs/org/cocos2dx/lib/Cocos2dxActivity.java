// Stand-in for the Cocos2d-x engine's org.cocos2dx.lib.Cocos2dxActivity (not on Maven): the game's host Activity;
// there is no GL thread here, so tasks for it run on the main looper.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    /**
     * Always posts to the main looper here, whereas Cocos2d-x runs the task on its GL render
     * thread.
     */
    public void runOnGLThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
