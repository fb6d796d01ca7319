// Stand-in for the default createExtractors(Uri, Map) of BidMachine's repackaged media3 ExtractorsFactory, under the
// renamed name the fragments import: the extractors do not depend on the stream.
package extractors;

import android.net.Uri;

import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;

import java.util.Map;

public final class ExtractorsFactoryDefaults {
    public static Extractor[] createExtractors(ExtractorsFactory factory, Uri uri, Map responseHeaders) {
        return factory.createExtractors();
    }
}
