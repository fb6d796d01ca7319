// Stand-in for the Kotlin runtime's kotlin.LazyKt (lazy { }) under a renamed package.
package core;

import functions.Function0;

public final class Lazies {
    private Lazies() {
    }

    public static LazyValue create(Function0<?> initializer) {
        return new LazyValue(initializer);
    }
}
