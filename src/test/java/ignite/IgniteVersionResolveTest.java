/*
 * Tests how IgniteAuthenticationComponent reads the service version once ServiceConnectedTask
 * hands it a binder. resolve runs that task on the main looper while a latch holds the component's
 * single worker thread. It then frees the worker and waits for it to finish. Last, it checks that
 * the component's callback runs only after the main looper idles again, and on the main thread.
 * The service is a local AIDL Stub whose version() returns a fixed string.
 */
package ignite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import model.IgniteVersion;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the Ignite service path needs nothing of the app
public class IgniteVersionResolveTest {

    private static IBinder serviceAnswering(String answer) {
        return new IIgniteServiceAPI.Stub() {
            @Override
            public String version() {
                return answer;
            }
        };
    }

    /** Connects the service as its connection does (on the main thread); the version is read on a worker thread. */
    private static IgniteVersion resolve(IBinder binder) throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        CountDownLatch connected = new CountDownLatch(1); // the worker reads only after the main looper's idle()
        // This first task holds the only worker thread, so anything the component submits while
        // the main looper runs waits behind it.
        worker.execute(() -> {
            try {
                connected.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        AtomicReference<Thread> callbackThread = new AtomicReference<>();
        IgniteAuthenticationComponent component =
                new IgniteAuthenticationComponent(worker, () -> callbackThread.set(Thread.currentThread()));
        new Handler(Looper.getMainLooper()).post(new ServiceConnectedTask(component, new ComponentName("ignite", "Service"), binder));
        shadowOf(Looper.getMainLooper()).idle();
        connected.countDown();
        worker.shutdown();
        assertTrue(worker.awaitTermination(5, TimeUnit.SECONDS));
        // The worker has finished, yet the callback has not run, because it is posted to the main
        // looper and not run on the worker.
        assertNull(callbackThread.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), callbackThread.get());
        return component.serviceVersion;
    }

    @Test
    public void resolvesTheVersionTheServiceAnswers() throws Exception {
        IgniteVersion version = resolve(serviceAnswering("{\"version\":\"2.4.1\"}"));
        // The version comes from the answer's version field.
        assertTrue(version.resolved);
        assertEquals("2.4.1", version.version);
    }

    @Test
    public void anAnswerThatIsNotJsonGivesAnEmptyVersion() throws Exception {
        // A plain string in place of JSON gives resolved false and an empty version, with no
        // exception.
        IgniteVersion version = resolve(serviceAnswering("2.4.1"));
        assertFalse(version.resolved);
        assertEquals("", version.version);
    }
}
