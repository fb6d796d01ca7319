package player.trackselection;

import io.bidmachine.media3.exoplayer.Renderer;
import io.bidmachine.media3.exoplayer.trackselection.TrackSelector;

/** Static helper for a {@link TrackSelector.InvalidationListener} that does nothing. */
public final class TrackSelectorHelper {

  public static void attachRenderer(
      TrackSelector.InvalidationListener listener, Renderer renderer) {}
}
