// Stand-in for an unnamed SDK's fetch failure, under the renamed name the fragments import: named as a type only.
package result;

public class Failure {}
