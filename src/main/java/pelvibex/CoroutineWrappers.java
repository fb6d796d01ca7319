/*
 * Non-instantiable static facade over coroutine start and interception helpers. Each method
 * forwards its arguments unchanged, in the same order, to CoroutineWrapperImpl, and suspended
 * returns whatever CoroutineBase.suspended returns.
 */
package pelvibex;

import core.ApiMarker;
import kotlin.SinceKotlin;

import coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineWrappers extends CoroutineBase {
    /**
     * Private constructor keeps callers on the static methods.
     */
    private CoroutineWrappers() {
    }

    @SinceKotlin(version = "1.3")
    @NotNull
    public static Continuation createCoroutine(@NotNull Function1 block, @NotNull Continuation completion) {
        return CoroutineWrapperImpl.createCoroutine(block, completion);
    }

    /**
     * Same as createCoroutine, but with a receiver object passed through between the block and the
     * completion.
     */
    @SinceKotlin(version = "1.3")
    @NotNull
    public static Continuation createCoroutineWithReceiver(@NotNull Function2 block, Object receiver, @NotNull Continuation completion) {
        return CoroutineWrapperImpl.createCoroutineWithReceiver(block, receiver, completion);
    }

    @SinceKotlin(version = "1.3")
    @NotNull
    public static Continuation intercepted(@NotNull Continuation continuation) {
        return CoroutineWrapperImpl.intercepted(continuation);
    }

    /**
     * Unlike the others, returns a nullable Object instead of a Continuation, and carries
     * ApiMarker in place of SinceKotlin.
     */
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
