// Stand-in for the Moloco SDK's VAST tracking parameters, under the renamed name the fragments import: named as a type
// only.
package vastmodel;

public class TrackingParams {}
