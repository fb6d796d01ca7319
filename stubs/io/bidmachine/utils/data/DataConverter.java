// Stand-in for the BidMachine SDK's DataConverter (io.bidmachine.utils.data): turns a value into a typed one or the
// given default.
package io.bidmachine.utils.data;

public interface DataConverter {
    Boolean toBooleanOrNull(Object value);

    Boolean toBooleanOrNull(Object value, Boolean def);

    Double toDoubleOrNull(Object value);

    Double toDoubleOrNull(Object value, Double def);

    Float toFloatOrNull(Object value);

    Float toFloatOrNull(Object value, Float def);

    Integer toIntegerOrNull(Object value);

    Integer toIntegerOrNull(Object value, Integer def);

    Object toOrNull(Object value, Object def);

    String toStringOrNull(Object value, String def);
}
