// Stand-in for an unnamed video player SDK's media component (the base of its player view), under the renamed name the
// fragments import: named as a type only.
package media;

public interface MediaComponent {}
