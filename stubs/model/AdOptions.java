// Stand-in for the Moloco SDK's AdOptions (the render options of an ad), under the renamed name the fragments import:
// named as a type only.
package model;

public class AdOptions {}
