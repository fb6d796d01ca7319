// Stand-in for Amazon APS's com.amazon.device.ads.DTBAdResponse: a successful bid (the app reads none of it).
package com.amazon.device.ads;

public class DTBAdResponse {
}
