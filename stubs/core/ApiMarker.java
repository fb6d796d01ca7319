// Stand-in for a Kotlin runtime marker annotation (kotlin.internal.InlineOnly-like) under a renamed package.
package core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ApiMarker {
}
