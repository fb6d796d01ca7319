// Stand-in for BidMachine's repackaged media3 ExoTrackSelection (io.bidmachine:ads): named as a type only.
package io.bidmachine.media3.exoplayer.trackselection;

public interface ExoTrackSelection {}
