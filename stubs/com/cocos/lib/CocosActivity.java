// Stand-in for the Cocos Creator engine's com.cocos.lib.CocosActivity (libcocos, not on Maven):
// the game's host Activity; the engine itself (GL surface, native game) is not part of this build.
package com.cocos.lib;

import android.app.Activity;

public class CocosActivity extends Activity {
}
