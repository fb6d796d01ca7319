// Stand-in for Jetpack Compose's androidx.compose.runtime.internal.StabilityInferred (compose-runtime, an AAR):
// the marker the Compose compiler puts on classes.
package androidx.compose.runtime.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface StabilityInferred {
    int parameters();
}
