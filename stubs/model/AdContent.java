// Stand-in for the Moloco SDK's AdContent (the content of an ad), under the renamed name the fragments import: named as
// a type only.
package model;

public class AdContent {}
