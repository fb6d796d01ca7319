/*
 * Reads the Ignite service's version as a JSON string, parses it into a version object, stores it
 * on the component and then posts the callback to the main thread. It runs on whatever thread
 * executes it.
 */
package ignite;

import org.json.JSONObject;

import errors.ErrorReporter;
import errors.ErrorType;
import logs.SdkLogger;
import model.IgniteVersion;
import parse.VersionParser;
import threading.MainThread;

public final class ResolveVersionTask implements Runnable {

    public final IgniteAuthenticationComponent component;

    public final Runnable callback;

    public ResolveVersionTask(final IgniteAuthenticationComponent component, final Runnable callback) {
        this.component = component;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Resolve the Ignite service version, falling back to an empty one when it cannot be read.
        IgniteVersion resolvedVersion = null;
        boolean resolved = false;
        // When the component is not connected, the service is never called and the fallback value
        // is used.
        if (this.component.isConnected()) {
            try {
                final String version = this.component.service.version();
                resolvedVersion = VersionParser.parse(new JSONObject(version));
                resolved = true;
            } catch (final Exception ex) {
                // Any failure in the service call, the JSON parsing or the parser lands here; it
                // is reported and logged, and resolved stays false.
                ErrorReporter.report(ErrorType.ONE_DT_GENERAL_ERROR, ex);
                SdkLogger.log("%s: resolveIgniteServiceVersion : unable to resolve version : %s", "IgniteAuthenticationComponent", ex.toString());
            }
        }
        if (!resolved) {
            resolvedVersion = new IgniteVersion(false, "");
        }
        // The field is set before the callback is posted, so the callback can read the resolved or
        // fallback version.
        this.component.serviceVersion = resolvedVersion;
        MainThread.handler.post(this.callback);
    }
}
