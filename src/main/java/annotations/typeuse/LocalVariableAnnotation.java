/*
 * Root Checker Framework type qualifier of this hierarchy: it names no supertypes, and ClassValue
 * and ImplicitBounds sit below it.
 */
package annotations.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultFor;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultFor({
    TypeUseLocation.LOCAL_VARIABLE,
    TypeUseLocation.RESOURCE_VARIABLE
})
@SubtypeOf({})
public @interface LocalVariableAnnotation {
    // Optional class argument that defaults to Object.class.
    Class<?> value() default Object.class;
}
