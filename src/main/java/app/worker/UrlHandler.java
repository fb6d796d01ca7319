/*
 * Subtype of UrlOpener that adds no methods of its own.
 */
package app.worker;

public interface UrlHandler extends UrlOpener {
}
