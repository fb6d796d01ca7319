/*
 * Answers each URI by passing it, with the Context stored at construction, to
 * ExternalLinkOpener.open and returning that call's boolean result unchanged.
 */
package app.ad.render;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ContextExternalLinkHandler implements ExternalLinkHandler {

    @NotNull
    public final Context context;

    public ContextExternalLinkHandler(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public boolean shouldHandleUri(@NotNull String uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return ExternalLinkOpener.open(context, uri);
    }
}
