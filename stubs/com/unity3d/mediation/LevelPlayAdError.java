// Stand-in for the LevelPlay mediation SDK (com.unity3d.ads-mediation:mediation-sdk)'s LevelPlayAdError, an ad load or
// show error: named as a type only.
package com.unity3d.mediation;

public class LevelPlayAdError {}
