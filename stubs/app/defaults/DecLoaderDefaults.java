// Stand-in for an unnamed SDK's defaults, under the renamed name the fragments import: DEFAULT_WORKER makes the
// executor of the request worker.
package app.defaults;

import java.util.concurrent.Executors;

public final class DecLoaderDefaults {
    public enum Logger2 {
        DEFAULT_WORKER;

        public Object create() {
            return Executors.newCachedThreadPool();
        }
    }
}
