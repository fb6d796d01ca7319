/*
 * decode never reads its key argument, so any key gives the same result.
 */
package util;

/** Strings that the code keeps hidden from a reader. Nothing is decoded here: the text is handed back as given. */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String text, String key) {
        return text;
    }
}
