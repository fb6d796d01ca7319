/*
 * Fetches the media at mediaUrl as a coroutine-style call that takes a Continuation and completes
 * with a g_2 of AdAsset and VastErrorCode.
 */
package ads.vast;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2;

import kotlin.coroutines.Continuation;
import adload.VastErrorCode;
import vastmodel.AdAsset;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MediaDownloader {
    @Nullable
    Object download(@NotNull String mediaUrl, @NotNull Continuation<? super g_2<AdAsset, VastErrorCode>> continuation);
}
