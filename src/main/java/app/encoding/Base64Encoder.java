package app.encoding;

import android.util.Base64;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

import proto.UserAdInteraction;

@StabilityInferred(parameters = 0)
public final class Base64Encoder implements Encoder {

  public static final int STABILITY_PARAMS = 0;

  @Override
  @NotNull
  public String encode(@NotNull final UserAdInteraction.Ext byteString, final int flags) {
    return Base64.encodeToString(byteString.toByteArray(), flags);
  }
}
