// Stand-in for an unnamed mediation SDK's rewarded listener, under the renamed name the fragments import: named as a
// type only.
package mediation;

public interface RewardedListener {}
