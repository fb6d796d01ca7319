// Stand-in for the Kotlin runtime's kotlin.jvm.Throws under a renamed package: a marker on methods.
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Throws {
}
