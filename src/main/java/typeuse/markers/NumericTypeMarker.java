/*
 * Checker Framework qualifier below UnqualifiedTypeMarker, applied by default to byte, short, int,
 * long, float and double and their boxed types. It is the upper bound only for float, double,
 * Float and Double, so those can never be typed with UnqualifiedTypeMarker. This marker sets no
 * upper bound for the integer kinds.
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

@DefaultFor(
    typeKinds = {TypeKind.BYTE, TypeKind.INT, TypeKind.LONG, TypeKind.SHORT,
                 TypeKind.FLOAT, TypeKind.DOUBLE},
    types = {Byte.class, Integer.class, Long.class, Short.class, Float.class, Double.class})
@SubtypeOf(UnqualifiedTypeMarker.class)
@UpperBoundFor(
    typeKinds = {TypeKind.FLOAT, TypeKind.DOUBLE},
    types = {Float.class, Double.class})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NumericTypeMarker {}
