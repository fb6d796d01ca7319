/*
 * Runtime-retained Checker Framework type qualifier placed directly below IntegralTypeMarker, and
 * so also below CharTypeMarker and NumericTypeMarker in this marker hierarchy.
 */
package typeuse.markers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;

@SubtypeOf(IntegralTypeMarker.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ArrayTypeMarker {
}
