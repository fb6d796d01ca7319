/*
 * Package-private empty interface whose only role is carrying the NonNullApi annotation.
 */
package annotations.nonnull;

import io.bidmachine.media3.common.util.NonNullApi;

@NonNullApi
interface NonNullPackageMarker {
}
