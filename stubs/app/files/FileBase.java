// Stand-in for a part of the Kotlin runtime's kotlin.io file-reading facade (renamed): reads a file's lines in the
// named charset (UTF-8 when none is named) through a reader with the given buffer size (the default when <= 0).
package app.files;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class FileBase {
    @SuppressWarnings("rawtypes")
    public static List readLines(Path path, String charsetName, int bufferSize, Object marker) throws IOException {
        Charset charset = charsetName != null ? Charset.forName(charsetName) : StandardCharsets.UTF_8;
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(Files.newInputStream(path), charset),
                bufferSize > 0 ? bufferSize : 8192)) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line);
            }
        }
        return lines;
    }
}
