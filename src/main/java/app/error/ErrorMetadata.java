/*
 * Immutable holder for one nullable string, written in the Kotlin data-class shape with copy,
 * componentN, equals, hashCode and toString; two null values count as equal and hash to 0.
 */
package app.error;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorMetadata {

    @Nullable
    public final String mtid;

    public ErrorMetadata() {
        this(null, 1, null);
    }

    /**
     * Bit 0 of mask means the argument was omitted, so null is stored. Mask 1 with any string
     * still gives null, and the marker is ignored.
     */
    public ErrorMetadata(String mtid, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : mtid);
    }

    public ErrorMetadata(@Nullable String mtid) {
        this.mtid = mtid;
    }

    /**
     * Here bit 0 keeps the existing value instead, while mask 0 takes mtid as passed, even null;
     * handler is ignored.
     */
    public static ErrorMetadata copy$default(ErrorMetadata errorMetadata, String mtid, int mask, Object handler) {
        if ((mask & 1) != 0) {
            mtid = errorMetadata.mtid;
        }
        return errorMetadata.copy(mtid);
    }

    @Nullable
    public final String component1() {
        return this.mtid;
    }

    @NotNull
    public final ErrorMetadata copy(@Nullable String mtid) {
        return new ErrorMetadata(mtid);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorMetadata)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mtid, ((ErrorMetadata) obj).mtid)) {
            return false;
        }
        return true;
    }

    @Nullable
    public final String getMtid() {
        return this.mtid;
    }

    @Override
    public int hashCode() {
        if (this.mtid == null) {
            return 0;
        }
        return this.mtid.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "ErrorMetadata(mtid=" + this.mtid + ")";
    }
}
