// Stand-in for the BidMachine SDK's TaskManager (io.bidmachine.rendering.utils.taskmanager): runs a task later.
package io.bidmachine.rendering.utils.taskmanager;

import java.util.concurrent.TimeUnit;

public interface TaskManager {
    void schedule(Runnable task, long delay, TimeUnit unit);
}
