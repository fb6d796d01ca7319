// Stand-in for BidMachine's repackaged media3 AdsLoader and its EventListener (io.bidmachine:ads): named as a type
// only.
package io.bidmachine.media3.exoplayer.source.ads;

public interface AdsLoader {
    interface EventListener {
    }
}
