// Stand-in for the Kotlin runtime's kotlin.SinceKotlin under a renamed package: the version a declaration came in.
package core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface SinceVersion {
    String version();
}
