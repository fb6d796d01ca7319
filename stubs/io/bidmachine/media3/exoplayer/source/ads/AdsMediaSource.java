// Stand-in for BidMachine's repackaged media3 AdsMediaSource and its AdLoadException (io.bidmachine:ads): named as a
// type only.
package io.bidmachine.media3.exoplayer.source.ads;

import java.io.IOException;

public class AdsMediaSource {
    /**
     * Unlike media3's, this exception carries no type or cause.
     */
    public static final class AdLoadException extends IOException {
    }
}
