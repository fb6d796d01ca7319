// Stand-in for BidMachine's repackaged media3 Chunk (io.bidmachine:ads): named as a type only.
package io.bidmachine.media3.exoplayer.source.chunk;

public abstract class Chunk {}
