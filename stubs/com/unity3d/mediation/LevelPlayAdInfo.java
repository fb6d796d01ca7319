// Stand-in for the LevelPlay mediation SDK (com.unity3d.ads-mediation:mediation-sdk)'s LevelPlayAdInfo, the facts of
// one ad: named as a type only.
package com.unity3d.mediation;

public class LevelPlayAdInfo {}
