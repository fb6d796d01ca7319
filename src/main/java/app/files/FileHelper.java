/*
 * Exposes FileBase's line-reading routine through a static final class that cannot be
 * instantiated.
 */
package app.files;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

public final class FileHelper extends FileBase {

    private FileHelper() {
    }

    /**
     * Returns a raw List, hence the rawtypes suppression; every argument is handed to FileBase as
     * given.
     */
    @SuppressWarnings("rawtypes")
	public static List readLines(Path path, String charsetName, int bufferSize, Object defaultValue) throws IOException {
        return FileBase.readLines(path, charsetName, bufferSize, defaultValue);
    }
}
