/*
 * Schedules a runnable on the given TaskManager after a delay that is always read as milliseconds.
 */
package app.scheduling;

import androidx.annotation.NonNull;

import io.bidmachine.rendering.utils.taskmanager.TaskManager;

import java.util.concurrent.TimeUnit;

public final class DelayedTaskScheduler {
    public static void scheduleDelayed(TaskManager taskManager, @NonNull Runnable runnable, long delayMillis) {
        taskManager.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }
}
