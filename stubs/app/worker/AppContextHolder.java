// Stand-in for an unnamed SDK's base of its request workers, under the renamed name the fragments use (unrelated to the
// other AppContextHolder classes).
package app.worker;

public abstract class AppContextHolder {
}
