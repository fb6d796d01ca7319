/*
 * Declares the top of this qualifier hierarchy, since it lists no supertypes, and the qualifier
 * applied by default wherever none other from the hierarchy is written.
 */
package app.annotations5;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.SubtypeOf;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf({})
@DefaultQualifierInHierarchy
public @interface TypeUseMarker {
   // Empty unless filled, for example from the methods element of ExpressionCheck or MethodAlias.
   String[] value() default {};
}
