package pelvibex;

import core.ApiMarker;
import core.SinceVersion;

import coroutines.Continuation;

import functions.Function1;
import functions.Function2;
import functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineWrappers extends CoroutineBase {
    private CoroutineWrappers() {
    }

    @SinceVersion(version = "1.3")
    @NotNull
    public static Continuation createCoroutine(@NotNull Function1 block, @NotNull Continuation completion) {
        return CoroutineWrapperImpl.createCoroutine(block, completion);
    }

    @SinceVersion(version = "1.3")
    @NotNull
    public static Continuation createCoroutineWithReceiver(@NotNull Function2 block, Object receiver, @NotNull Continuation completion) {
        return CoroutineWrapperImpl.createCoroutineWithReceiver(block, receiver, completion);
    }

    @SinceVersion(version = "1.3")
    @NotNull
    public static Continuation intercepted(@NotNull Continuation continuation) {
        return CoroutineWrapperImpl.intercepted(continuation);
    }

    @ApiMarker
    @Nullable
    public static Object invokeWithReceiver(@NotNull Function3 block, Object receiver, Object param, @NotNull Continuation completion) {
        return CoroutineWrapperImpl.invokeWithReceiver(block, receiver, param, completion);
    }

    @NotNull
    public static Object suspended() {
        return CoroutineBase.suspended();
    }
}
