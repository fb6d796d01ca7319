package app.request;

import result.Failure;
import result.Outcome;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import async.Completion;

public interface RemoteFetcher {

  @Nullable
  Object fetch(@NotNull final String url, @NotNull final Completion<? super Outcome<MillisValue, Failure>> completion);
}
