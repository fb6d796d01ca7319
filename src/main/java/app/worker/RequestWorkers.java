/*
 * Keeps one process-wide GameConfig built around a default worker from DecLoaderDefaults, created
 * on first access through a Kotlin lazy delegate. getWorker and getRequestWorker both return that
 * same instance, the first typed as AppContextHolder.
 */
package app.worker;

import app.defaults.DecLoaderDefaults;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class RequestWorkers {

    @NotNull
    public static final String TAG = "NonPersistentRequest";
    /**
     * 10000 ms is ten seconds.
     */
    public static final long TIMEOUT_MS = 10000L;
    @NotNull
    public static final Lazy workerLazy$delegate = LazyKt.lazy(WorkerFactory.INSTANCE);

    @NotNull
    public static final AppContextHolder getWorker() {
        return getRequestWorker();
    }

    public static final GameConfig getRequestWorker() {
        return (GameConfig) workerLazy$delegate.getValue();
    }

    public static final class WorkerFactory extends Lambda<GameConfig> implements Function0<GameConfig> {
        public static final WorkerFactory INSTANCE = new WorkerFactory();

        public WorkerFactory() {
            super(0);
        }

        @Override
        @NotNull
        public final GameConfig invoke() {
            return new GameConfig(DecLoaderDefaults.Logger2.DEFAULT_WORKER.create());
        }
    }
}
