/*
 * Reporting contract taking a message and metadata, with a helper that fills in default metadata
 * for callers that omit it.
 */
package app.error;

import org.jetbrains.annotations.NotNull;

public interface ErrorReporter {

    public static final class DefaultImpls {
        /**
         * Bit value 2 in mask replaces the metadata with one holding a null mtid. Any non-null
         * handler throws instead of reporting.
         */
        public static void reportError(ErrorReporter errorReporter, String str, ErrorMetadata errorMetadata, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 2) != 0) {
                    errorMetadata = new ErrorMetadata(null, 1, null);
                }
                errorReporter.reportError(str, errorMetadata);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportError");
        }
    }

    void reportError(@NotNull String str, @NotNull ErrorMetadata errorMetadata);
}
