package app.ad.render;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspending loader that produces DEC content from the given DEC data.
 */

public interface DecLoader {

    /**
     * Suspending: returns the resulting DecContent or the suspended marker. Markup may be null.
     */
    @Nullable
    Object loadDec(@NotNull DecContent decContent, @Nullable String markup, @NotNull Continuation<? super DecContent> continuation);
}
