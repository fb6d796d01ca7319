package app.annotations.media;

import io.bidmachine.media3.common.util.NonNullApi;

// Carries the non-null default through its annotation
@NonNullApi
interface NonNullSupport {
}
