/*
 * Static facade whose methods forward their arguments unchanged to ValueSource or ValueParser. The
 * default size and text decoding come from ValueSource, while number parsing, text encoding and
 * flag checks go to ValueParser. The nullability annotations record that decodeText may return
 * null while encodeText may not.
 */
package app.codec;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ValueCodecKt {
   public static final int getDefaultSize() {
      return ValueSource.getDefaultSize();
   }

   public static final int parseInt(@NotNull String key, int defaultValue, int min, int max) {
      // Arguments pass straight through; any use of min, max and the default happens in
      // ValueParser.
      return ValueParser.parseInt(key, defaultValue, min, max);
   }

   public static final long parseLong(@NotNull String key, long defaultValue, long min, long max) {
      return ValueParser.parseLong(key, defaultValue, min, max);
   }

   @Nullable
   public static final String decodeText(@NotNull String key) {
      // May return null, so callers must check before use.
      return ValueSource.decodeText(key);
   }

   @NotNull
   public static final String encodeText(@NotNull String key, @NotNull String defaultValue) {
      // Marked NotNull, unlike decodeText, so the result can be used without a null check.
      return ValueParser.encodeText(key, defaultValue);
   }

   public static final boolean checkFlag(@NotNull String key, boolean defaultValue) {
      return ValueParser.checkFlag(key, defaultValue);
   }

   // Variants taking a default-argument mask and marker.
   public static int parseInt$default(String key, int defaultValue, int min, int max, int mask, Object marker) {
      // The mask and marker are forwarded as given, so ValueParser decides which defaults apply.
      return ValueParser.parseInt$default(key, defaultValue, min, max, mask, marker);
   }

   public static long parseLong$default(String key, long defaultValue, long min, long max, int mask, Object marker) {
      return ValueParser.parseLong$default(key, defaultValue, min, max, mask, marker);
   }
}
