// Stand-in for Amazon APS's com.amazon.device.ads.DTBAdResponse: the bid for the sizes asked.
package com.amazon.device.ads;

import java.util.Arrays;
import java.util.List;

public class DTBAdResponse {
    private final List<DTBAdSize> sizes;

    DTBAdResponse(DTBAdSize[] sizes) {
        this.sizes = Arrays.asList(sizes);
    }

    public List<DTBAdSize> getDTBAds() {
        return sizes;
    }
}
