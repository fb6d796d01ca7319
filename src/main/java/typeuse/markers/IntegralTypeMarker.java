package typeuse.markers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.PrimitiveKind;
import qualifiers.PrimitiveKinds;
import qualifiers.RepeatableContainer;

@RepeatableContainer(value = {CharTypeMarker.class, NumericTypeMarker.class})
@PrimitiveKinds({PrimitiveKind.INT, PrimitiveKind.LONG, PrimitiveKind.CHAR})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface IntegralTypeMarker {
}
