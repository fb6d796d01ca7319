/*
 * Declares an empty package-private interface that carries the media3 NonNullApi annotation.
 */
package nullsafety;

import io.bidmachine.media3.common.util.NonNullApi;

@NonNullApi
interface NonNullDefaults {}
