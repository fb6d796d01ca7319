// Stand-in for the explorestack IAB library's MRAID ad model, under the renamed name the fragments import: named as a
// type only.
package model;

public class AdModel {}
