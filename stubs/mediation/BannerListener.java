// Stand-in for an unnamed mediation SDK's banner listener, under the renamed name the fragments import: named as a type
// only.
package mediation;

public interface BannerListener {}
