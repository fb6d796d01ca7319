// Stand-in for an internal error sink of the IronSource SDK under its obfuscated name (com.ironsource.i9_2): d() is the
// shared sink, a(Throwable) logs what it is given.
package com.ironsource;

import android.util.Log;

public class i9_2 {
    private static final i9_2 INSTANCE = new i9_2();

    public static i9_2 d() {
        return INSTANCE;
    }

    public void a(Throwable error) {
        Log.w("IronSource", error);
    }
}
