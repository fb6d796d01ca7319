// Stand-in for the Adjust SDK's com.adjust.sdk.AdjustEvent (adjust-android v5): keeps the event token, revenue and order id.
package com.adjust.sdk;

public class AdjustEvent {
    public final String eventToken;
    public Double revenue;
    public String orderId;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    /**
     * The currency is dropped, whereas Adjust keeps it with the revenue.
     */
    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
