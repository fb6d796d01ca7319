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
    public static final String toHexString(@NotNull byte[] $this$toHexString) {
        Intrinsics.checkNotNullParameter($this$toHexString, "<this>");
        // Two characters per byte, so an empty array gives an empty string.
        char[] result = new char[$this$toHexString.length * 2];

        int index = 0;
        byte[] bytes = $this$toHexString;
        int length = bytes.length;
        int i = 0;
        while (i < length) {
            int element = bytes[i];
            int position = index;
            index++;
            // Masking with 255 removes sign extension: byte -1 gives 255, which prints as "FF".
            int v = element & 255;
            char[] digits = HEX_DIGITS;
            char hex = digits[v >>> 4];
            result[position * 2] = hex;
            // The low nibble needs no sign mask. Byte 0x3A writes '3' then 'A'.
            result[position * 2 + 1] = digits[element & 15];
            i++;
        }

        return new String(result);
    }

}
