// Stand-in for BidMachine's repackaged media3 AdPlaybackState (io.bidmachine:ads): named as a type only.
package io.bidmachine.media3.common;

public class AdPlaybackState {}
