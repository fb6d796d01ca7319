// Stand-in for the BidMachine SDK's AdPhaseParams, the parameters of an ad phase (io.bidmachine:ads): named as a type
// only.
package io.bidmachine.rendering.model;

public class AdPhaseParams {}
