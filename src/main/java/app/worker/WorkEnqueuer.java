/*
 * Single-method contract that accepts a WorkManager request and returns the resulting Operation.
 */
package app.worker;

import androidx.work.Operation;
import androidx.work.WorkRequest;

import org.jetbrains.annotations.NotNull;

public interface WorkEnqueuer {
    @NotNull
    Operation enqueue(@NotNull WorkRequest workRequest);
}
