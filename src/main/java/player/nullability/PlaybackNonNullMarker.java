package player.nullability;

import io.bidmachine.media3.common.util.NonNullApi;

/** Marker interface annotated with {@link NonNullApi @NonNullApi}. */
@NonNullApi
interface PlaybackNonNullMarker {}
