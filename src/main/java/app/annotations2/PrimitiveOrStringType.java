package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.PrimitiveKind;
import qualifiers.PrimitiveKinds;
import qualifiers.RepeatableContainer;
import qualifiers.TypeKind;
import qualifiers.TypeNumericConstraint;

@TypeNumericConstraint(
   typeKinds = {TypeKind.BOOLEAN, TypeKind.BYTE, TypeKind.CHAR, TypeKind.DOUBLE, TypeKind.FLOAT, TypeKind.INT, TypeKind.LONG, TypeKind.SHORT}
)
@PrimitiveKinds({PrimitiveKind.PRIMITIVE, PrimitiveKind.STRING})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@RepeatableContainer(UnboundedType.class)
public @interface PrimitiveOrStringType {
}
