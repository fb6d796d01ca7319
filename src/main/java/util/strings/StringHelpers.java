package util.strings;

public final class StringHelpers extends BaseStringUtils {

    private StringHelpers() {
        // Utility class - prevent instantiation
    }

}
