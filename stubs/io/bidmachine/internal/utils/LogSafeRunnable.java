// Stand-in for the BidMachine SDK's LogSafeRunnable (io.bidmachine:ads): named as a type only.
package io.bidmachine.internal.utils;

public interface LogSafeRunnable {}
