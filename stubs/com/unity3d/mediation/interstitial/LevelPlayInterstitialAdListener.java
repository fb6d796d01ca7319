// Stand-in for the LevelPlay mediation SDK (com.unity3d.ads-mediation:mediation-sdk)'s interstitial listener: named as
// a type only.
package com.unity3d.mediation.interstitial;

public interface LevelPlayInterstitialAdListener {}
