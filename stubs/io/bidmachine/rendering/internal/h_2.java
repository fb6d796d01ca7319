// Stand-in for an internal class of the BidMachine SDK under its obfuscated name
// (io.bidmachine.rendering.internal.h_2): b() resets it.
package io.bidmachine.rendering.internal;

public interface h_2 {
    void b();
}
