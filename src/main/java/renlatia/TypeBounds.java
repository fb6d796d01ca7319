package renlatia;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.BoundKind;
import qualifiers.BoundKinds;
import qualifiers.RepeatableContainer;
import qualifiers.TypeNumericConstraint;

@Documented
@RepeatableContainer(Bound.class)
@TypeNumericConstraint(BoundKind.LOWER_BOUND)
@Retention(RetentionPolicy.RUNTIME)
@BoundKinds({BoundKind.EXPLICIT_LOWER_BOUND, BoundKind.EXPLICIT_UPPER_BOUND})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeBounds {
}
