/*
 * Callback interface that is handed a non-null Throwable describing an error.
 */
package app.ad.load;

import org.jetbrains.annotations.NotNull;

public interface LoadErrorListener {

    void onError(@NotNull Throwable error);
}
