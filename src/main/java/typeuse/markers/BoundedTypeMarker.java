/*
 * Checker Framework type qualifier directly below ArrayTypeMarker in the marker hierarchy.
 * TargetLocations allows it to be written only on explicit lower and upper bounds of type
 * variables and wildcards, not on ordinary type uses.
 */
package typeuse.markers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.SubtypeOf;

@SubtypeOf(ArrayTypeMarker.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TargetLocations(value = {TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface BoundedTypeMarker {
}
