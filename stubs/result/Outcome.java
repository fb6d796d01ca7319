// Stand-in for an unnamed SDK's fetch result with a value A or a failure B, under the renamed name the fragments
// import: named as a type only.
package result;

public class Outcome<A, B> {}
