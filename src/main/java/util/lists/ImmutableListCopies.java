/*
 * Copies an array into an unmodifiable list and throws NullPointerException at the first null
 * element. A null array fails at objects.length.
 */
package util.lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ImmutableListCopies {
    public static List unmodifiableCopy(Object[] objects) {
        ArrayList list = new ArrayList(objects.length);
        for (Object obj : objects) {
            list.add(Objects.requireNonNull(obj));
        }
        return Collections.unmodifiableList(list);
    }
}
