package annotations.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.BoundKind;
import qualifiers.RepeatableContainer;
import qualifiers.TypeNumericConstraint;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeNumericConstraint({
    BoundKind.LOCAL_VARIABLE,
    BoundKind.RESOURCE_VARIABLE
})
@RepeatableContainer({})
public @interface LocalVariableAnnotation {
    Class<?> value() default Object.class;
}
