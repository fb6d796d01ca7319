// Stand-in for an internal class of the BidMachine SDK under its obfuscated name
// (io.bidmachine.rendering.internal.p_2): f() completes it.
package io.bidmachine.rendering.internal;

public interface p_2 {
    void f();
}
