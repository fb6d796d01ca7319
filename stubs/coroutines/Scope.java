// Stand-in for kotlinx-coroutines' CoroutineScope under a renamed package: named as a type only.
package coroutines;

public interface Scope {
}
