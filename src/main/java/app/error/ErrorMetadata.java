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

    public ErrorMetadata(String str, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? null : str);
    }

    public ErrorMetadata(@Nullable String str) {
        this.mtid = str;
    }

    public static ErrorMetadata copy$default(ErrorMetadata errorMetadata, String str, int i, Object obj) {
        if ((i & 1) != 0) {
            str = errorMetadata.mtid;
        }
        return errorMetadata.copy(str);
    }

    @Nullable
    public final String component1() {
        return this.mtid;
    }

    @NotNull
    public final ErrorMetadata copy(@Nullable String str) {
        return new ErrorMetadata(str);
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
        String str = this.mtid;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "ErrorMetadata(mtid=" + this.mtid + ")";
    }
}
