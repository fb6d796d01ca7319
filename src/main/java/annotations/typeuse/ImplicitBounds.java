package annotations.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.AnnotatedMarker;
import qualifiers.BoundKind;
import qualifiers.RepeatableContainer;
import qualifiers.TypeNumericConstraint;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@AnnotatedMarker
@TypeNumericConstraint({
    BoundKind.IMPLICIT_UPPER_BOUND,
    BoundKind.IMPLICIT_LOWER_BOUND,
    BoundKind.EXCEPTION_PARAMETER
})
@RepeatableContainer({LocalVariableAnnotation.class})
public @interface ImplicitBounds {}
