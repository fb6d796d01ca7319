/*
 * Keeps d_2 objects in a process-wide map keyed by each object's hashCode. register stores an
 * object and returns its key, get looks up a key with an unchecked cast, and unregister removes
 * the entry. Callers must hold on to the returned key to reach or remove the object later.
 */
package app.ad.render;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
/**
 * A registry of WebView instances, keyed by their hash code.
 */

public final class WebViewRegistry {

    public static final int $stable = 8;

    @NotNull
    public static final WebViewRegistry INSTANCE = new WebViewRegistry();

    @NotNull
    public static final Map<Integer, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d_2> webViews = new LinkedHashMap<>();

    public static final Map getWebViews() {
        return webViews;
    }

    public final int register(@NotNull com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d_2 wv) {
        Intrinsics.checkNotNullParameter(wv, "wv");
        // Registering the same object twice leaves a single entry. Distinct objects with equal
        // hash codes share a key, so the later registration replaces the earlier one.
        int key = wv.hashCode();
        webViews.put(key, wv);
        return key;
    }

    public final <T> T get(int key) {
        Object value = getWebViews().get(key);
        // The cast is unchecked, so a wrong T fails only where the caller uses the result; an
        // unknown or removed key yields null.
        return (T) value;
    }

    public final void unregister(int key) {
        webViews.remove(key);
    }
}
