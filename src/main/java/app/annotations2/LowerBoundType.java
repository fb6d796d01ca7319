package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.BoundKind;
import qualifiers.RepeatableContainer;
import qualifiers.TypeNumericConstraint;

@TypeNumericConstraint(BoundKind.LOWER_BOUND)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@RepeatableContainer(PrimitiveOrStringType.class)
public @interface LowerBoundType {
}
