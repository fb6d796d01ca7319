// Stand-in for an unnamed SDK's URL opener that goes through WorkManager, under the renamed name the fragments use:
// each URL becomes a work request handed to the enqueuer.
package app.worker;

import androidx.work.WorkRequest;

public final class WorkUrlOpenerImpl implements WorkUrlOpener {
    public static final class OpenUrlRequest extends WorkRequest {
        public final String url;

        OpenUrlRequest(String url) {
            this.url = url;
        }
    }

    private final WorkEnqueuer worker;

    public WorkUrlOpenerImpl(WorkEnqueuer worker) {
        this.worker = worker;
    }

    @Override
    public void open(String url) {
        worker.enqueue(new OpenUrlRequest(url));
    }
}
