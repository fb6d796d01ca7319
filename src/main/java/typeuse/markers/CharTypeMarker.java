/*
 * Checker Framework qualifier below UnqualifiedTypeMarker that the checker applies by default to
 * char and Character. It is also their upper bound, so such values can carry only this marker or
 * one below it, such as IntegralTypeMarker.
 */
package typeuse.markers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.UpperBoundFor;
import org.checkerframework.framework.qual.TypeKind;
import org.checkerframework.framework.qual.DefaultFor;

@SubtypeOf(value = UnqualifiedTypeMarker.class)
@DefaultFor(typeKinds = TypeKind.CHAR, types = Character.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@UpperBoundFor(typeKinds = TypeKind.CHAR, types = Character.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface CharTypeMarker {
}
