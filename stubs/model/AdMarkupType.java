// Stand-in for the Moloco SDK's ad markup kind, under the renamed name the fragments import.
package model;

public enum AdMarkupType {
    VAST,
    MRAID,
    STATIC
}
