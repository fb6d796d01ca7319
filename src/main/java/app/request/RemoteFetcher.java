package app.request;

import result.Failure;
import result.Outcome;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface RemoteFetcher {

  @Nullable
  Object fetch(@NotNull final String url, @NotNull final Continuation<? super Outcome<MillisValue, Failure>> completion);
}
