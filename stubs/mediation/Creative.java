// Stand-in for an unnamed mediation SDK's ad creative, under the renamed name the fragments import: named as a type
// only.
package mediation;

public interface Creative {}
