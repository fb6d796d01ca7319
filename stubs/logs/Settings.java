// Stand-in for an unnamed SDK's logging settings, under the renamed name the fragments import: named as a type only.
package logs;

public class Settings {}
