/*
 * Holds the log tag constant and a test-only hook whose body is empty, so calling it changes
 * nothing.
 */
package app.error;

import androidx.annotation.VisibleForTesting;

import org.jetbrains.annotations.NotNull;

public final class ReportSdkError {

    @NotNull
    public static final String TAG = "ReportSDKError";

    @VisibleForTesting
    public static final void clearForTesting$payment_core_release() {
    }
}
