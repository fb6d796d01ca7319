// Stand-in for an internal class of the BidMachine SDK under its obfuscated name
// (io.bidmachine.rendering.internal.o_2): an ad view whose m() runs it and pause() pauses it.
package io.bidmachine.rendering.internal;

public interface o_2 {
    void m();

    void pause();
}
