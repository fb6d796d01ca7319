/*
 * Turns each byte into two uppercase hex digits, high nibble first, giving a string twice the
 * array's length; an empty array gives an empty string.
 */
package app.ad.render;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Converts a byte array to an uppercase hexadecimal string.
 */

public final class HexUtils {

    @NotNull
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    @NotNull
    public static final String toHexString(@NotNull byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "<this>");
        char[] result = new char[bytes.length * 2];

        int i = 0;
        while (i < bytes.length) {
            // Example: byte -1 gives v 255, and both digits index 15, giving "FF". Masking with
            // 255 before the shift keeps a negative byte's sign bits out of the high-nibble index.
            int element = bytes[i];
            int v = element & 255;
            result[i * 2] = HEX_DIGITS[v >>> 4];
            result[i * 2 + 1] = HEX_DIGITS[element & 15];
            i++;
        }

        return new String(result);
    }

}
