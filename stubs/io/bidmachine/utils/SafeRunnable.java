// Stand-in for the BidMachine SDK's SafeRunnable (io.bidmachine.utils): work whose failure goes to onThrows.
package io.bidmachine.utils;

public interface SafeRunnable extends Runnable {
    void onRun() throws Throwable;

    void onThrows(Throwable throwable) throws Throwable;
}
