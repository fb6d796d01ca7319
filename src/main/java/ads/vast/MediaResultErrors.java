/*
 * Translates a failed media outcome into the VastErrorCode reported for an ad load. toLoadError
 * compares the given MediaResult with each listed singleton in turn and returns the matching code.
 * A result that matches none of the seventeen cases throws NoWhenBranchMatchedException instead of
 * returning.
 */
package ads.vast;

import kotlin.NoWhenBranchMatchedException;
import adload.VastErrorCode;
import media.MediaTypes;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MediaResultErrors {

    @NotNull
    public static final VastErrorCode toLoadError(
            @NotNull MediaTypes.MediaOutcomes.MediaResult mediaResult) {
        // A null mediaResult fails here with the parameter name, before any comparison is made.
        Intrinsics.checkNotNullParameter(mediaResult, "mediaResult");
        // Intrinsics.areEqual is a null-safe equals, so a branch matches when mediaResult equals
        // that INSTANCE, and the first match returns.
        if (Intrinsics.areEqual(mediaResult, MediaTypes.MediaOutcomes.MediaResult.TmpFileNotRenamed.INSTANCE)) {
            return VastErrorCode.VAST_AD_LOAD_MEDIA_TMP_FILE_NOT_RENAMED_DISK_ERROR;
        } else if (Intrinsics.areEqual(mediaResult, MediaTypes.MediaOutcomes.MediaResult.FileNotCreated.INSTANCE)) {
            return VastErrorCode.VAST_AD_LOAD_MEDIA_FILE_NOT_CREATED_DISK_ERROR;
        } else if (Intrinsics.areEqual(mediaResult, MediaTypes.MediaOutcomes.MediaResult.FileNotCreatedIoError.INSTANCE)) {
            return VastErrorCode.VAST_AD_LOAD_MEDIA_FILE_NOT_CREATED_IO_DISK_ERROR;
        } else if (Intrinsics.areEqual(mediaResult, MediaTypes.MediaOutcomes.MediaResult.FileNotCreatedSecurityError.INSTANCE)) {
            return VastErrorCode.VAST_AD_LOAD_MEDIA_FILE_NOT_CREATED_SECURITY_DISK_ERROR;
        } else if (Intrinsics.areEqual(mediaResult, MediaTypes.MediaOutcomes.MediaResult.FileNotCreatedUnknownError.INSTANCE)) {
            return VastErrorCode.VAST_AD_LOAD_MEDIA_FILE_NOT_CREATED_UNKNOWN_DISK_ERROR;
        } else if (Intrinsics.areEqual(mediaResult, MediaTypes.MediaOutcomes.MediaResult.HttpDiskIoError.INSTANCE)) {
            return VastErrorCode.VAST_AD_LOAD_MEDIA_FILE_HTTP_DISK_IO_ERROR;
        } else if (Intrinsics.areEqual(mediaResult, MediaTypes.MediaOutcomes.MediaResult.HttpDiskSecurityError.INSTANCE)) {
            return VastErrorCode.VAST_AD_LOAD_MEDIA_FILE_HTTP_DISK_SECURITY_ERROR;
        } else if (Intrinsics.areEqual(mediaResult, MediaTypes.MediaOutcomes.MediaResult.UnknownFetchError.INSTANCE)) {
            return VastErrorCode.VAST_AD_LOAD_MEDIA_FILE_UNKNOWN_MEDIA_FETCH_ERROR;
        } else if (Intrinsics.areEqual(mediaResult, MediaTypes.MediaOutcomes.MediaResult.ClientHttpError.INSTANCE)) {
            return VastErrorCode.VAST_AD_LOAD_MEDIA_FILE_CLIENT_HTTP_ERROR;
        } else if (Intrinsics.areEqual(mediaResult, MediaTypes.MediaOutcomes.MediaResult.ServerHttpError.INSTANCE)) {
            return VastErrorCode.VAST_AD_LOAD_MEDIA_FILE_SERVER_HTTP_ERROR;
        } else if (Intrinsics.areEqual(mediaResult, MediaTypes.MediaOutcomes.MediaResult.NoNetworkHttpError.INSTANCE)) {
            return VastErrorCode.VAST_AD_LOAD_MEDIA_FILE_NO_NETWORK_HTTP_ERROR;
        } else if (Intrinsics.areEqual(mediaResult, MediaTypes.MediaOutcomes.MediaResult.InvalidUrlError.INSTANCE)) {
            return VastErrorCode.VAST_AD_LOAD_MEDIA_FILE_INVALID_URL_ERROR;
        } else if (Intrinsics.areEqual(mediaResult, MediaTypes.MediaOutcomes.MediaResult.NotFoundError.INSTANCE)) {
            return VastErrorCode.VAST_AD_LOAD_MEDIA_FILE_NOT_FOUND_ERROR;
        } else if (Intrinsics.areEqual(mediaResult, MediaTypes.MediaOutcomes.MediaResult.UnknownHostHttpError.INSTANCE)) {
            return VastErrorCode.VAST_AD_LOAD_MEDIA_FILE_UNKNOWN_HOST_HTTP_ERROR;
        } else if (Intrinsics.areEqual(mediaResult, MediaTypes.MediaOutcomes.MediaResult.SocketHttpError.INSTANCE)) {
            return VastErrorCode.VAST_AD_LOAD_MEDIA_FILE_SOCKET_HTTP_ERROR;
        } else if (Intrinsics.areEqual(mediaResult, MediaTypes.MediaOutcomes.MediaResult.HttpSslError.INSTANCE)) {
            return VastErrorCode.VAST_AD_LOAD_MEDIA_FILE_HTTP_SSL_ERROR;
        } else if (Intrinsics.areEqual(mediaResult, MediaTypes.MediaOutcomes.MediaResult.TimeoutError.INSTANCE)) {
            return VastErrorCode.VAST_AD_LOAD_MEDIA_FILE_TIMEOUT_ERROR;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
