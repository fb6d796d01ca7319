// Stand-in for BidMachine's repackaged media3 TextOutput (io.bidmachine:ads): named as a type only.
package io.bidmachine.media3.exoplayer.text;

public interface TextOutput {}
