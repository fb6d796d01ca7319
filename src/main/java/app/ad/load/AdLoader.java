/*
 * Declares one Kotlin-style suspending load that completes through the given continuation with
 * Unit.
 */
package app.ad.load;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdLoader {

    @Nullable
    Object load(@NotNull Continuation<? super Unit> callback);
}
