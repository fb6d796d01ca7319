/*
 * Deprecated static hook that takes a TextOutput and a raw cue list and does nothing with them.
 */
package media.subtitles;

import io.bidmachine.media3.exoplayer.text.TextOutput;

import java.util.List;

public final class CueDispatcher {
    @Deprecated
    public static void dispatchCues(TextOutput output, List cues){
    }
}
