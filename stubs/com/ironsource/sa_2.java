// Stand-in for an internal cache request of the IronSource SDK under its obfuscated name (com.ironsource.sa_2): the
// target file, the writer that fills it, the source value and the callback that gets the result.
package com.ironsource;

import java.io.File;

public class sa_2 {
    public interface Writer {
        void a(sa_2 request);

        void a(File file, String value, int connectTimeout, int readTimeout) throws Exception;
    }

    public interface Source {
        String value();
    }

    public interface ResultCallback {
        void invoke(Object result);
    }

    private final File file;
    private final Writer writer;
    private final Source source;
    private final ResultCallback callback;

    public sa_2(File file, Writer writer, Source source, ResultCallback callback) {
        this.file = file;
        this.writer = writer;
        this.source = source;
        this.callback = callback;
    }

    public File j() {
        return file;
    }

    public Writer k() {
        return writer;
    }

    public Source c() {
        return source;
    }

    public ResultCallback i() {
        return callback;
    }
}
