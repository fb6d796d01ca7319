/*
 * Extractor factory. Its no-argument form returns the array from a static method on Mp3Extractor,
 * while the URI-and-map form passes itself, the URI and the map to ExtractorsFactoryDefaults.
 */
package app.media;

import android.net.Uri;

import extractors.ExtractorsFactoryDefaults;

import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;
import io.bidmachine.media3.extractor.mp3.Mp3Extractor;

import java.util.Map;

public final class Mp3ExtractorsFactory implements ExtractorsFactory {

    @Override
    public final Extractor[] createExtractors() {
        return Mp3Extractor.a();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }
}
