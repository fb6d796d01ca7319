// Stand-in for kotlinx-coroutines' scope factory (CoroutineScopeKt) under a renamed name: each call makes a new scope.
package coroutines;

public final class Scopes {
    private Scopes() {
    }

    public static Scope provide() {
        return new Scope() {
        };
    }
}
