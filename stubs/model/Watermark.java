// Stand-in for the Moloco SDK's Watermark (the watermark put over an ad), under the renamed name the fragments import:
// named as a type only.
package model;

public class Watermark {}
