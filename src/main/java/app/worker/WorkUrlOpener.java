/*
 * UrlOpener variant whose shared FACTORY singleton builds a WorkUrlOpenerImpl around a
 * WorkEnqueuer, rejecting a null enqueuer at once with the name worker.
 */
package app.worker;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public interface WorkUrlOpener extends UrlOpener {
    @NotNull
    Factory FACTORY = Factory.INSTANCE;

    final class Factory {
        public static final Factory INSTANCE = new Factory();

        @NotNull
        public final WorkUrlOpener create(@NotNull WorkEnqueuer worker) {
            Intrinsics.checkNotNullParameter(worker, "worker");
            return new WorkUrlOpenerImpl(worker);
        }
    }
}
