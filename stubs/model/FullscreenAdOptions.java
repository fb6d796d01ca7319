// Stand-in for the Moloco SDK's FullscreenAdOptions (the render options of a fullscreen ad), under the renamed name the
// fragments import: named as a type only.
package model;

public class FullscreenAdOptions {}
