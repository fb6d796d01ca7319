// Stand-in for an internal MRAID callback of the explorestack IAB library (bundled by BidMachine) under its obfuscated
// name (com.explorestack.iab.mraid.d_2): named as a type only.
package com.explorestack.iab.mraid;

public interface d_2 {}
