/*
 * Package-private empty interface that exists only to carry the NonNullApi annotation.
 */
package annotations.nonnull.sources;

import io.bidmachine.media3.common.util.NonNullApi;

@NonNullApi
interface NonNullSourceMarker {
}
