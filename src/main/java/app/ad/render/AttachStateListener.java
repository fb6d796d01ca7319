package app.ad.render;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class AttachStateListener implements View.OnAttachStateChangeListener {

    /**
     * Holds no state, so one shared instance can listen on any number of views.
     */
    @NotNull
    public static final AttachStateListener INSTANCE = new AttachStateListener();

    /**
     * Called when the view is attached to a window.
     * @param v View that was attached.
     */
    @Override
    public void onViewAttachedToWindow(@NotNull View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a_2.c(v);
    }

    /**
     * Called when the view is detached from a window.
     * Empty implementation required by the interface.
     * @param v View that was detached.
     */
    @Override
    public void onViewDetachedFromWindow(@NotNull View v) {
        // Detach does nothing beyond the null check.
        Intrinsics.checkNotNullParameter(v, "v");
    }
}
