/*
 * Holder with a private constructor and no other members, so it cannot be instantiated.
 */
package mediation.adapter;

public final class AdapterUtils {

    private AdapterUtils() {
    }
}
