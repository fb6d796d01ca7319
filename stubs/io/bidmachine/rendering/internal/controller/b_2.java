// Stand-in for an internal class of the BidMachine SDK under its obfuscated name
// (io.bidmachine.rendering.internal.controller.b_2): an ad controller; a(controller, params) moves it to the given
// phase.
package io.bidmachine.rendering.internal.controller;

import io.bidmachine.rendering.model.AdPhaseParams;

public class b_2 {
    public AdPhaseParams phase;

    public static void a(b_2 controller, AdPhaseParams params) {
        controller.phase = params;
    }
}
