// Stand-in for the BidMachine SDK's Executable (io.bidmachine.rendering.utils): an action on one object.
package io.bidmachine.rendering.utils;

public interface Executable<T> {
    void execute(T t);

    boolean safeExecute(T t);
}
