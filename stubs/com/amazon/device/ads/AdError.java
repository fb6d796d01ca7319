// Stand-in for Amazon APS's com.amazon.device.ads.AdError: a failed bid (the app passes it on without reading it).
package com.amazon.device.ads;

public class AdError {
    public AdError(String code, String message) {
    }
}
