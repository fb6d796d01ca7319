// Stand-in for Amazon APS's com.amazon.device.ads.DTBAdNetwork.
package com.amazon.device.ads;

public enum DTBAdNetwork {
    MAX, ADMOB, OTHER
}
