/*
 * Empty package-private interface carrying only the non-null API annotation.
 */
package app.media;

import io.bidmachine.media3.common.util.NonNullApi;

@NonNullApi
interface NonNullPackageMarker {}
