/*
 * Offers static report methods matching the video renderer listener callbacks, but every body is
 * empty: none calls the listener or reads its arguments, so each call returns at once with no
 * effect. Callers can route renderer events here without any listener receiving them.
 */
package app.player.events;

import androidx.annotation.Nullable;

import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.common.VideoSize;
import io.bidmachine.media3.exoplayer.DecoderCounters;
import io.bidmachine.media3.exoplayer.DecoderReuseEvaluation;
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener;

/**
 * Empty handlers for {@link VideoRendererEventListener} renderer events.
 */
public final class VideoRendererEvents {

  /**
   * The listener and size are both ignored, so a null for either causes no error here.
   */
  public static void reportVideoSize(
      VideoRendererEventListener videoRendererEventListener, VideoSize videoSize) {
  }

  public static void reportFirstFrameRendered(
      VideoRendererEventListener videoRendererEventListener, Object output, long renderTimeMs) {
  }

  public static void reportCodecError(
      VideoRendererEventListener videoRendererEventListener, Exception videoCodecError) {
  }

  public static void reportDecoderInitialized(
      VideoRendererEventListener videoRendererEventListener,
      String decoderName,
      long initializedTimestampMs,
      long initializationDurationMs) {
  }

  public static void reportDecoderReleased(
      VideoRendererEventListener videoRendererEventListener, String decoderName) {
  }

  public static void reportDecoderEnabled(
      VideoRendererEventListener videoRendererEventListener,
      DecoderCounters decoderCounters) {
  }

  public static void reportDecoderDisabled(
      VideoRendererEventListener videoRendererEventListener,
      DecoderCounters decoderCounters) {
  }

  /**
   * Deprecated form without a reuse evaluation; like the rest, it does nothing.
   */
  @Deprecated
  public static void reportInputFormat(
      VideoRendererEventListener videoRendererEventListener, Format inputFormat) {
  }

  /**
   * Accepts a null reuse evaluation, which is ignored along with the other arguments.
   */
  public static void reportInputFormatWithReuse(
      VideoRendererEventListener videoRendererEventListener, Format inputFormat,
      @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
  }

  public static void reportFrameProcessingOffset(
      VideoRendererEventListener videoRendererEventListener,
      long totalFrameOffsetUs,
      int frameCount) {
  }

  /**
   * Does nothing with the dropped count or elapsed time, so zero or negative values have no
   * effect.
   */
  public static void reportDroppedFrames(
      VideoRendererEventListener videoRendererEventListener,
      int droppedFrameCount,
      long elapsedMs) {
  }
}
