// Stand-in for the Kotlin runtime's kotlin.jvm.internal.Lambda under a renamed package: the base of compiled
// lambdas, which knows its arity.
package runtime;

public abstract class LambdaBase<R> {
    protected final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }
}
