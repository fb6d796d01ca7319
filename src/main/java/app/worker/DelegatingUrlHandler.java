/*
 * Adapter that forwards each URL to a wrapped UrlOpener. Both the delegate and every URL are
 * null-checked first, failing at once with the parameter name.
 */
package app.worker;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class DelegatingUrlHandler implements UrlHandler {

    @NotNull
    public final UrlOpener delegate;

    public DelegatingUrlHandler(@NotNull UrlOpener urlOpener) {
        Intrinsics.checkNotNullParameter(urlOpener, "delegate");
        this.delegate = urlOpener;
    }

    @Override
    public void open(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "url");
        this.delegate.open(str);
    }
}
