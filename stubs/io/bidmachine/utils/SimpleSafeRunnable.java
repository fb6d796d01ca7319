// Stand-in for the BidMachine SDK's SimpleSafeRunnable (io.bidmachine:ads): named as a type only.
package io.bidmachine.utils;

public interface SimpleSafeRunnable {}
