package ui.button;

import org.jetbrains.annotations.NotNull;

import events.CustomUserEventBuilderService;
import kotlin.jvm.internal.Intrinsics;

/**
 * Utility responsible for creating buttons with zero position and zero size.
 */
public final class ButtonFactory {

    /**
     * Build dto with zero position and size.
     * @param buttonType requested button type
     * @return initialized dto with [buttonType] button type, zero position and zero size
     */
    @NotNull
    public static CustomUserEventBuilderService.TrackingEventKinds.TrackingUrl createDefaultButton(@NotNull CustomUserEventBuilderService.TrackingEventKinds.TrackingUrl.ButtonType buttonType) {
        Intrinsics.checkNotNullParameter(buttonType, "buttonType");
        return new CustomUserEventBuilderService.TrackingEventKinds.TrackingUrl(buttonType, new CustomUserEventBuilderService.TrackingEventKinds.ClickEvent((float) 0.0, (float) 0.0), new CustomUserEventBuilderService.TrackingEventKinds.DpSize((float) 0.0, (float) 0.0));
    }

}
