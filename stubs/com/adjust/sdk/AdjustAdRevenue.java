// Stand-in for the Adjust SDK's com.adjust.sdk.AdjustAdRevenue (adjust-android v5): keeps the revenue, ad unit and
// placement it is given (read by tests); the source, currency and network would go to Adjust's server.
package com.adjust.sdk;

public class AdjustAdRevenue {
    public Double revenue;
    public String adRevenueUnit;
    public String adRevenuePlacement;

    public AdjustAdRevenue(String source) {
    }

    public void setRevenue(Double revenue, String currency) {
        this.revenue = revenue;
    }

    public void setAdRevenueNetwork(String network) {
    }

    public void setAdRevenueUnit(String unit) {
        adRevenueUnit = unit;
    }

    public void setAdRevenuePlacement(String placement) {
        adRevenuePlacement = placement;
    }
}
