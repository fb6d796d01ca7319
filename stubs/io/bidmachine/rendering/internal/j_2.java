// Stand-in for an internal interface of the BidMachine SDK under its obfuscated name
// (io.bidmachine.rendering.internal.j_2): a task with its own failure handler.
package io.bidmachine.rendering.internal;

public interface j_2 extends Runnable {
    void onRun();

    void onThrows(Throwable throwable);
}
