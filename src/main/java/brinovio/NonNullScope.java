/*
 * Declares an empty package-private interface carrying the media3 NonNullApi annotation.
 */
package brinovio;

import io.bidmachine.media3.common.util.NonNullApi;

@NonNullApi
interface NonNullScope {}
