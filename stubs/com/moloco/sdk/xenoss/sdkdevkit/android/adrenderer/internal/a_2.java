// Stand-in for an internal view helper of the Moloco SDK under its obfuscated name
// (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a_2): c(View) lays out a renderer view that was attached
// to its window.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import android.view.View;

public final class a_2 {
    public static void c(View view) {
        view.requestLayout();
    }
}
