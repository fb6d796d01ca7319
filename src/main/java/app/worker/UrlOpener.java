/*
 * Single-method contract for opening a URL given as a non-null string.
 */
package app.worker;

import org.jetbrains.annotations.NotNull;

public interface UrlOpener {
    void open(@NotNull String str);
}
