/*
 * Builds an unmodifiable four-element list through ImmutableListCopies, so any null argument
 * throws NullPointerException.
 */
package util.lists;

import java.util.List;

public final class ImmutableLists {
    public static List listOf(Object object, Object object2, Object object3, Object object4) {
        return ImmutableListCopies.unmodifiableCopy(new Object[] { object, object2, object3, object4 });
    }
}
