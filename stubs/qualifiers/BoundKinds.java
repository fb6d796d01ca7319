// Stand-in for the Checker Framework's org.checkerframework.framework.qual.TargetLocations (checker-qual), renamed:
// a meta-annotation on the project's qualifier declarations; nothing reads it at run time.
package qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface BoundKinds {
    BoundKind[] value();
}
