// Stand-in for BidMachine's repackaged media3 Format (io.bidmachine:ads): named as a type only.
package io.bidmachine.media3.common;

public class Format {}
