// Stand-in for an unnamed mediation SDK's creative factory, under the renamed name the fragments import: named as a
// type only.
package mediation;

public interface CreativeFactory<T> {}
