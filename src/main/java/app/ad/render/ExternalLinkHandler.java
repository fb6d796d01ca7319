/*
 * One-method hook that receives a URI string and returns a boolean decision.
 */
package app.ad.render;

import org.jetbrains.annotations.NotNull;

public interface ExternalLinkHandler {

    boolean shouldHandleUri(@NotNull String uri);
}
