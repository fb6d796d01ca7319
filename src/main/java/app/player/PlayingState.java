package app.player;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

@StabilityInferred(parameters = 0)
public final class PlayingState {

  public static final int $stable = 0;
  public final boolean isPlaying;
  public final boolean isVisible;
  public final boolean hasMore;

  public PlayingState(final boolean isPlaying, final boolean isVisible, final boolean hasMore) {
    this.isPlaying = isPlaying;
    this.isVisible = isVisible;
    this.hasMore = hasMore;
  }

  // Defaults isVisible (mask bit 2) and hasMore (mask bit 4) to true
  public PlayingState(final boolean isPlaying, final boolean isVisible, final boolean hasMore, final int mask, final DefaultConstructorMarker marker) {
    this(isPlaying, (mask & 2) != 0 ? true : isVisible, (mask & 4) != 0 ? true : hasMore);
  }

  public final boolean isPlaying() {
    return isPlaying;
  }

  public final boolean isVisible() {
    return isVisible;
  }

  public final boolean isHasMore() {
    return hasMore;
  }

  public final boolean component1() {
    return isPlaying;
  }

  public final boolean component2() {
    return isVisible;
  }

  public final boolean component3() {
    return hasMore;
  }

  @NotNull
  public final PlayingState copy(final boolean isPlaying, final boolean isVisible, final boolean hasMore) {
    return new PlayingState(isPlaying, isVisible, hasMore);
  }

  // Takes each value from the given state unless its mask bit is clear
  public static PlayingState copy$default(
    PlayingState state, boolean isPlaying, boolean isVisible, boolean hasMore, final int mask, final Object marker) {
    if ((mask & 1) != 0) {
      isPlaying = state.isPlaying;
    }

    if ((mask & 2) != 0) {
      isVisible = state.isVisible;
    }

    if ((mask & 4) != 0) {
      hasMore = state.hasMore;
    }

    return state.copy(isPlaying, isVisible, hasMore);
  }

  @Override
  @NotNull
  public String toString() {
    return "PlayingState(isPlaying=" + isPlaying + ", isVisible=" + isVisible + ", hasMore=" + hasMore + ")";
  }

  @Override
  public int hashCode() {
    int result = isPlaying ? 1 : 0;
    result = result * 31 + (isVisible ? 1 : 0);
    result = result * 31 + (hasMore ? 1 : 0);
    return result;
  }

  @Override
  public boolean equals(@Nullable final Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof PlayingState)) {
      return false;
    } else {
      final PlayingState that = (PlayingState) other;
      if (isPlaying != that.isPlaying) {
        return false;
      } else if (isVisible != that.isVisible) {
        return false;
      } else {
        return hasMore == that.hasMore;
      }
    }
  }

}
