package ui.button;

import android.content.res.Resources;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.unit.IntSize;

import org.jetbrains.annotations.NotNull;

import events.CustomUserEventBuilderService;
import kotlin.jvm.internal.Intrinsics;

/**
 * Utility responsible for building buttons or their parts (size and position) based on LayoutCoordinates
 * and the required button type.
 */
@StabilityInferred(parameters = 0)
public final class ButtonLayouts {

    @NotNull
    public static final ButtonLayouts instance = new ButtonLayouts();

    //######################
    //Converters to DTO part
    //######################

    /**
     * Builds a button from the root position and the size of the given coordinates, both in dp.
     */
    @NotNull
    public final CustomUserEventBuilderService.TrackingEventKinds.TrackingUrl createButton(@NotNull LayoutCoordinates layoutCoordinates,@NotNull CustomUserEventBuilderService.TrackingEventKinds.TrackingUrl.ButtonType buttonType) {
        Intrinsics.checkNotNullParameter(layoutCoordinates, "<this>");
        Intrinsics.checkNotNullParameter(buttonType, "buttonType");
        return new CustomUserEventBuilderService.TrackingEventKinds.TrackingUrl(buttonType, instance.rootPositionDp(layoutCoordinates), instance.sizeDp(layoutCoordinates));
    }

    /**
     * Converts an offset in px to a point in dp.
     */
    @NotNull
    public final CustomUserEventBuilderService.TrackingEventKinds.ClickEvent offsetToDpPoint(long offset) {
        float x = instance.pxToDp((int) Offset.getX_impl(offset));
        float y = instance.pxToDp((int) Offset.getY_impl(offset));
        return new CustomUserEventBuilderService.TrackingEventKinds.ClickEvent(x, y);
    }

    //##############################
    //LayoutCoordinates utils source
    //##############################

    /**
     * Calculate button view position relative to root view.
     * @return position measured in dp
     */
    @NotNull
    public final CustomUserEventBuilderService.TrackingEventKinds.ClickEvent rootPositionDp(@NotNull LayoutCoordinates coordinates) {
        Intrinsics.checkNotNullParameter(coordinates, "<this>");
        float x = instance.pxToDp((int) Offset.getX_impl(LayoutCoordinatesKt.positionInRoot(coordinates)));
        float y = instance.pxToDp((int) Offset.getY_impl(LayoutCoordinatesKt.positionInRoot(coordinates)));
        return new CustomUserEventBuilderService.TrackingEventKinds.ClickEvent(x, y);
    }

    /**
     * Calculate button view size.
     * @return size measured in dp
     */
    @NotNull
    public final CustomUserEventBuilderService.TrackingEventKinds.DpSize sizeDp(@NotNull LayoutCoordinates coordinates) {
        Intrinsics.checkNotNullParameter(coordinates, "<this>");
        float height = instance.pxToDp(IntSize.getHeight_impl(coordinates.getSize_YbymL2g()));
        float width = instance.pxToDp(IntSize.getWidth_impl(coordinates.getSize_YbymL2g()));
        return new CustomUserEventBuilderService.TrackingEventKinds.DpSize(width, height);
    }

    public final boolean hasPositiveSize(@NotNull CustomUserEventBuilderService.TrackingEventKinds.TrackingUrl button) {
        Intrinsics.checkNotNullParameter(button, "<this>");
        return button.getSize().getWidth() > 0.0f && button.getSize().getHeight() > 0.0f;
    }

    public final float pxToDp(int px){
        return px / Resources.getSystem().getDisplayMetrics().density;
    }
}
