package annotations.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.BoundKind;
import qualifiers.BoundKinds;
import qualifiers.RepeatableContainer;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@BoundKinds({
    BoundKind.EXPLICIT_LOWER_BOUND,
    BoundKind.EXPLICIT_UPPER_BOUND
})
@RepeatableContainer({ClassValue.class, ImplicitBounds.class})
public @interface ExplicitBounds {}
