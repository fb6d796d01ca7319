// Stand-in for the LevelPlay mediation SDK (com.unity3d.ads-mediation:mediation-sdk)'s banner listener: named as a type
// only.
package com.unity3d.mediation.banner;

public interface LevelPlayBannerAdViewListener {}
