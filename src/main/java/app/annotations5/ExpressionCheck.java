/*
 * Declares a repeatable annotation for methods and constructors, kept at runtime, that the Checker
 * Framework reads as a conditional postcondition. When the annotated method returns the given
 * result, each listed expression carries TypeUseMarker, and that qualifier's value is taken from
 * methods. Repeated uses are gathered into the nested container.
 */
package app.annotations5;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.ConditionalPostconditionAnnotation;
import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.QualifierArgument;

@Documented
@Repeatable(ExpressionCheck.ExpressionCheckList.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@ConditionalPostconditionAnnotation(qualifier = TypeUseMarker.class)
@InheritedAnnotation
public @interface ExpressionCheck {
   String[] expression();

   // The postcondition holds only on calls that return this value; on the other outcome nothing is
   // claimed.
   boolean result();

   // Passed as the value argument of the TypeUseMarker placed on each expression.
   @QualifierArgument("value")
   String[] methods();

   @Documented
   @Retention(RetentionPolicy.RUNTIME)
   @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
   @ConditionalPostconditionAnnotation(qualifier = TypeUseMarker.class)
   @InheritedAnnotation
   @interface ExpressionCheckList {
      // Built by the compiler when ExpressionCheck appears more than once on one element.
      ExpressionCheck[] value();
   }
}
