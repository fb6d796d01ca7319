// Stand-in for the Kotlin runtime's kotlin.Lazy (its synchronized implementation) under a renamed package:
// the initializer runs once, on the first getValue().
package core;

import functions.Function0;

public final class LazyValue {
    private Function0<?> initializer;
    private Object value;

    LazyValue(Function0<?> initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
