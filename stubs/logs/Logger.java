// Stand-in for an unnamed SDK's logging interface, under the renamed name the fragments import: named as a type only.
package logs;

public interface Logger {}
