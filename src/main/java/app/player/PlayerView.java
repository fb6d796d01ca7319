package app.player;

import playback.PlaybackProgress;

import android.view.View;

import media.MediaComponent;

import events.PlayerEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import flow.ValueStream;

public interface PlayerView extends MediaComponent {

  boolean isPrepared();

  @NotNull
  ValueStream<PlaybackProgress> observeProgress();

  @NotNull
  ValueStream<PlayingState> isPlaying();

  @NotNull
  ValueStream<PlayerEvent> getEvents();

  void setMuted(final boolean muted);

  void setSource(@Nullable final String source);

  @Nullable
  String getSource();

  void play();

  void pause();

  void seekTo(final long position);

  @Nullable
  View getView();
}
