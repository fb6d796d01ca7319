// Stand-in for BidMachine's repackaged media3 Renderer (io.bidmachine:ads): named as a type only.
package io.bidmachine.media3.exoplayer;

public interface Renderer {}
