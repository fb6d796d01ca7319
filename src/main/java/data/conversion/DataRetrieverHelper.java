/*
 * Wraps a DataRetriever with static lookups by key. Each primitive helper supplies a fixed
 * fallback: false, 0.0, 0.0f or 0. Each OrNull helper passes null as the fallback, so its boxed
 * result can be null.
 */
package data.conversion;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.utils.data.DataRetriever;

public final class DataRetrieverHelper<K> {

    /**
     * Returns false whenever the retriever falls back to the supplied default.
     */
    public static boolean retrieveBoolean(DataRetriever dr, @NonNull Object key) {
        return dr.getBoolean(key, false);
    }

    @Nullable
    public static Boolean retrieveBooleanOrNull(DataRetriever dr, @NonNull Object key) {
        return dr.getBooleanOrNull(key, null);
    }

    /**
     * Returns 0.0 whenever the retriever falls back to the supplied default.
     */
    public static double retrieveDouble(DataRetriever dr, @NonNull Object key) {
        return dr.getDouble(key, 0.0d);
    }

    @Nullable
    public static Double retrieveDoubleOrNull(DataRetriever dr, @NonNull Object key) {
        return dr.getDoubleOrNull(key, null);
    }

    public static float retrieveFloat(DataRetriever dr, @NonNull Object key) {
        return dr.getFloat(key, 0.0f);
    }

    @Nullable
    public static Float retrieveFloatOrNull(DataRetriever dr, @NonNull Object key) {
        return dr.getFloatOrNull(key, null);
    }

    /**
     * Returns 0 whenever the retriever falls back to the supplied default, so a stored 0 and a
     * fallback give the same result.
     */
    public static int retrieveInt(DataRetriever dr, @NonNull Object key) {
        return dr.getInteger(key, 0);
    }

    @Nullable
    public static Integer retrieveIntOrNull(DataRetriever dr, @NonNull Object key) {
        return dr.getIntegerOrNull(key, null);
    }

    @Nullable
    public static Object retrieveObjectOrNull(DataRetriever dr, @NonNull Object key) {
        return dr.getObjectOrNull(key, null);
    }

    @Nullable
    public static Object retrieveOrNull(DataRetriever dr, @NonNull Object key) throws Exception {
        return dr.getOrNull(key, null);
    }

    @Nullable
    public static String retrieveStringOrNull(DataRetriever dr, @NonNull Object key) {
        return dr.getStringOrNull(key, null);
    }

}
