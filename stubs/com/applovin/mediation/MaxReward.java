// Stand-in for AppLovin MAX's com.applovin.mediation.MaxReward: what a rewarded ad grants (the app reads none of it).
package com.applovin.mediation;

public class MaxReward {
}
