// Stand-in for the JVM part of the Kotlin runtime's coroutine intrinsics (kotlin.coroutines.intrinsics, renamed):
// a created coroutine runs its block when first resumed and hands the block's outcome (value, or a
// results.Result.Failure) to the completion unless the block suspended. There are no interceptors here.
package pelvibex;

import coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import results.Result;
import results.ResultFailures;

public final class CoroutineWrapperImpl {
    private CoroutineWrapperImpl() {
    }

    private abstract static class Start implements Continuation<Object> {
        final Continuation completion;

        Start(Continuation completion) {
            this.completion = completion;
        }

        abstract Object run();

        @Override
        public void resumeWith(Object result) {
            Object outcome;
            if (result instanceof Result.Failure) {
                outcome = result;
            } else {
                try {
                    outcome = run();
                } catch (Throwable e) {
                    outcome = ResultFailures.createFailure(e);
                }
            }
            if (outcome != CoroutineBase.suspended()) {
                completion.resumeWith(outcome);
            }
        }
    }

    public static Continuation createCoroutine(final Function1 block, final Continuation completion) {
        return new Start(completion) {
            @Override
            Object run() {
                return block.invoke(completion);
            }
        };
    }

    public static Continuation createCoroutineWithReceiver(final Function2 block, final Object receiver, final Continuation completion) {
        return new Start(completion) {
            @Override
            Object run() {
                return block.invoke(receiver, completion);
            }
        };
    }

    /**
     * Kotlin wraps a ContinuationImpl through its context's ContinuationInterceptor, while here
     * every argument comes back unchanged.
     */
    public static Continuation intercepted(Continuation continuation) {
        return continuation;
    }

    public static Object invokeWithReceiver(Function3 block, Object receiver, Object param, Continuation completion) {
        return block.invoke(receiver, param, completion);
    }
}
