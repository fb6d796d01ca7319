// Stand-in for BidMachine's repackaged media3 TrackSelector and its InvalidationListener (io.bidmachine:ads): named as
// a type only.
package io.bidmachine.media3.exoplayer.trackselection;

public abstract class TrackSelector {
    public interface InvalidationListener {
    }
}
