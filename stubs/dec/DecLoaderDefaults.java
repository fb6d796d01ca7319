// Stand-in for the Moloco SDK's default DEC loader, under the renamed name the fragments import: with nothing more to
// fetch, it hands back the DEC content it was given.
package dec;

import app.ad.render.DecLoader;

public final class DecLoaderDefaults {
    public static final class Companion {
        public static final Companion INSTANCE = new Companion();

        public DecLoader create() {
            return (decContent, markup, continuation) -> decContent;
        }
    }
}
