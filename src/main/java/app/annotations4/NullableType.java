package app.annotations4;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.PrimitiveKinds;
import qualifiers.TypeNumericConstraint;
import qualifiers.RepeatableContainer;
import qualifiers.AnnotatedMarker;
import qualifiers.BoundKind;
import qualifiers.PrimitiveKind;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@PrimitiveKinds(PrimitiveKind.NULL)
@TypeNumericConstraint(value = BoundKind.LOWER_BOUND)
@RepeatableContainer({})
@AnnotatedMarker
public @interface NullableType {
}
