package typeuse.markers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.RepeatableContainer;
import qualifiers.TypeDefaultForKinds;
import qualifiers.TypeKind;
import qualifiers.TypeNumericConstraint;

@TypeNumericConstraint(
    typeKinds = {TypeKind.BYTE, TypeKind.INT, TypeKind.LONG, TypeKind.SHORT,
                 TypeKind.FLOAT, TypeKind.DOUBLE},
    types = {Byte.class, Integer.class, Long.class, Short.class, Float.class, Double.class})
@RepeatableContainer(UnqualifiedTypeMarker.class)
@TypeDefaultForKinds(
    typeKinds = {TypeKind.FLOAT, TypeKind.DOUBLE},
    types = {Float.class, Double.class})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NumericTypeMarker {}
