/*
 * Declares a Checker Framework precondition for methods and constructors: each expression in value
 * must carry TypeUseMarker when called, with methods giving that qualifier's value.
 */
package app.annotations5;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.QualifierArgument;
import org.checkerframework.framework.qual.PreconditionAnnotation;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@PreconditionAnnotation(qualifier = TypeUseMarker.class)
public @interface MethodAlias {
   String[] value();

   @QualifierArgument("value")
   String[] methods();
}
