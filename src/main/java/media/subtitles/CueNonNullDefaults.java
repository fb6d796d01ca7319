/*
 * Empty package-private interface whose only content is the media3 NonNullApi annotation.
 */
package media.subtitles;

import io.bidmachine.media3.common.util.NonNullApi;

@NonNullApi
interface CueNonNullDefaults {}
