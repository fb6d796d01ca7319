/*
 * Declares one method that takes a View and returns an i_2 of Boolean for it.
 */
package app.ad.render;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface ViewVisibilityObserver {

    @NotNull
    vr.i_2<Boolean> observeVisibility(@NotNull View view);
}
