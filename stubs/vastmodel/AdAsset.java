// Stand-in for the Moloco SDK's downloaded VAST media asset, under the renamed name the fragments import: named as a
// type only.
package vastmodel;

public class AdAsset {}
