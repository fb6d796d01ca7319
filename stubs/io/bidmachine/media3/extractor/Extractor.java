// Stand-in for BidMachine's repackaged media3 Extractor (io.bidmachine:ads): named as a type only.
package io.bidmachine.media3.extractor;

public interface Extractor {}
