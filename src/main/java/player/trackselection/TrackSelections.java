/*
 * Supplies static no-op hooks for an ExoTrackSelection. None of them reads or changes its
 * arguments, so calling them in any order has no effect.
 */
package player.trackselection;

import io.bidmachine.media3.exoplayer.source.chunk.Chunk;
import io.bidmachine.media3.exoplayer.trackselection.ExoTrackSelection;

import java.util.List;

/** Static helpers for an {@link ExoTrackSelection} that do nothing. */
public final class TrackSelections {

  public static void enable(ExoTrackSelection trackSelection) {}

  /**
   * The flag is ignored, so true and false behave the same way.
   */
  public static void muteTrackSelection(
      ExoTrackSelection trackSelection, boolean trackBitrateEstimator) {}

  public static void releaseTrackSelection(ExoTrackSelection trackSelection) {}

  /** Always returns {@code false}. */
  public static boolean alwaysCancelChunkLoading(
      ExoTrackSelection trackSelection,
      long playbackPositionUs,
      Chunk chunk,
      List list) {
    return false;
  }
}
