// Stand-in for BidMachine's repackaged media3 ExtractorsFactory (io.bidmachine:ads): makes the extractors for a stream.
package io.bidmachine.media3.extractor;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsFactory {
    Extractor[] createExtractors();

    Extractor[] createExtractors(Uri uri, Map responseHeaders);
}
