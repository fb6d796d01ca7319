/*
 * Two static hooks taking a player and a SurfaceTexture, for a surface becoming available with its
 * size and for its destruction.
 */
package video.surface;

import android.graphics.SurfaceTexture;

import androidx.annotation.NonNull;

import io.bidmachine.rendering.internal.adform.video.player.e_2;

public final class SurfaceTextureEvents {

    /**
     * The body is empty, so calls change no state.
     */
    public static void onSurfaceAvailable(
            e_2 player,
            @NonNull SurfaceTexture surface,
            int width,
            int height
    ) {
    }

    public static void onSurfaceDestroyed(
            e_2 player,
            @NonNull SurfaceTexture surface
    ) {
    }
}
