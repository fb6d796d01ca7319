// Stand-in for BidMachine's repackaged media3 VideoRendererEventListener (io.bidmachine:ads): named as a type only.
package io.bidmachine.media3.exoplayer.video;

public interface VideoRendererEventListener {}
