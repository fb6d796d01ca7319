/*
 * Reports ad tracking events. track sends a list of tracking URLs; trackClick sends click-tracking
 * URLs together with custom tracking URLs and a click event built through
 * CustomUserEventBuilderService. The nested EventTrackerDefaults holds static bridges that let
 * callers omit the optional trackingParams, viewportWidth and abi arguments. A bit mask says which
 * of those to replace with null, and the bridge then calls the interface method on the given
 * tracker.
 */
package ads.vast;

import java.util.List;

import events.CustomUserEventBuilderService;
import vastmodel.TrackingParams;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EventTracker {

    void trackClick(@NotNull List<String> vastClickTracking,
                    @Nullable TrackingParams trackingParams,
                    @Nullable Integer viewportWidth,
                    @Nullable String abi,
                    @NotNull List<CustomUserEventBuilderService.TrackingEventKinds.TrackingUrl> customTrackingUrls,
                    @NotNull CustomUserEventBuilderService customUserEventBuilderService,
                    @NotNull CustomUserEventBuilderService.TrackingEventKinds.ClickEvent clickEvent);

    void track(@NotNull List<String> vastTrackingEvent,
               @Nullable TrackingParams trackingParams,
               @Nullable Integer viewportWidth,
               @Nullable String abi);

    public final class EventTrackerDefaults {
        /**
         * mask numbers arguments by position, with bit 1 for the list, so bits 2, 4 and 8 select
         * trackingParams, viewportWidth and abi. For example, mask 6 nulls trackingParams and
         * viewportWidth but passes abi through. The list's bit and any higher bits are ignored.
         */
        public static void track(EventTracker eventTracker, List vastTrackingEvent,
                                 TrackingParams trackingParams, Integer viewportWidth, String abi,
                                 int mask, Object handler) {
            // A non-null handler is refused outright, before any argument is touched.
            if (handler != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: track");
            }
            if ((mask & 2) != 0) {
                trackingParams = null;
            }
            if ((mask & 4) != 0) {
                viewportWidth = null;
            }
            if ((mask & 8) != 0) {
                abi = null;
            }
            eventTracker.track(vastTrackingEvent, trackingParams, viewportWidth, abi);
        }

        /**
         * Uses the same mask scheme as track: only bits 2, 4 and 8 are read, and
         * customTrackingUrls, customUserEventBuilderService and clickEvent are always passed on
         * unchanged.
         */
        public static void trackClick(EventTracker eventTracker, List vastClickTracking,
                                      TrackingParams trackingParams, Integer viewportWidth,
                                      String abi, List customTrackingUrls,
                                      CustomUserEventBuilderService customUserEventBuilderService,
                                      CustomUserEventBuilderService.TrackingEventKinds.ClickEvent clickEvent,
                                      int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target,"
                                + " function: trackClick");
            }
            if ((mask & 2) != 0) {
                trackingParams = null;
            }
            if ((mask & 4) != 0) {
                viewportWidth = null;
            }
            if ((mask & 8) != 0) {
                abi = null;
            }
            eventTracker.trackClick(vastClickTracking,
                    trackingParams,
                    viewportWidth,
                    abi,
                    customTrackingUrls,
                    customUserEventBuilderService,
                    clickEvent);
        }
    }
}
