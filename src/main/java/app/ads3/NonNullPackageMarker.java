/*
 * Empty package-private interface carrying only the non-null API annotation.
 */
package app.ads3;

import io.bidmachine.media3.common.util.NonNullApi;

@NonNullApi
interface NonNullPackageMarker {}
