// Stand-in for the BidMachine SDK's DataRetriever (io.bidmachine.utils.data): reads a typed value by key, or the given
// default.
package io.bidmachine.utils.data;

public interface DataRetriever<K> {
    boolean getBoolean(K key, boolean def);

    double getDouble(K key, double def);

    float getFloat(K key, float def);

    int getInteger(K key, int def);

    Boolean getBooleanOrNull(K key, Boolean def);

    Double getDoubleOrNull(K key, Double def);

    Float getFloatOrNull(K key, Float def);

    Integer getIntegerOrNull(K key, Integer def);

    Object getObjectOrNull(K key, Object def);

    Object getOrNull(K key, Object def);

    String getStringOrNull(K key, String def);
}
