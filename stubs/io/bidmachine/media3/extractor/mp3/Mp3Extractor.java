// Stand-in for BidMachine's repackaged media3 Mp3Extractor (io.bidmachine:ads); a() is the obfuscated name of its
// factory, which gives one new extractor.
package io.bidmachine.media3.extractor.mp3;

import io.bidmachine.media3.extractor.Extractor;

public final class Mp3Extractor implements Extractor {
    public static Extractor[] a() {
        return new Extractor[] {new Mp3Extractor()};
    }
}
