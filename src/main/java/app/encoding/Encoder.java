package app.encoding;

import android.util.Base64;

import org.jetbrains.annotations.NotNull;

import proto.UserAdInteraction;

public interface Encoder {

  @NotNull
  String encode(@NotNull final UserAdInteraction.Ext byteString, final int flags);

  final class DefaultImpls {
    // Default flags Base64.NO_WRAP | Base64.URL_SAFE, used when bit 2 of the mask is set
    public static String encode(Encoder encoder, UserAdInteraction.Ext byteString, int flags, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: encodeUserAdInteractionExt");
      } else {
        if ((mask & 2) != 0) {
          flags = Base64.NO_WRAP | Base64.URL_SAFE;
        }

        return encoder.encode(byteString, flags);
      }
    }
  }
}
