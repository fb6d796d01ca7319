package typeuse.markers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.BoundKind;
import qualifiers.BoundKinds;
import qualifiers.RepeatableContainer;

@RepeatableContainer(ArrayTypeMarker.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@BoundKinds(value = {BoundKind.EXPLICIT_LOWER_BOUND, BoundKind.EXPLICIT_UPPER_BOUND})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface BoundedTypeMarker {
}
