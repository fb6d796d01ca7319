package renlatia;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.AnnotatedMarker;
import qualifiers.RepeatableContainer;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@AnnotatedMarker
@RepeatableContainer({})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface BoundContainer {
}
