package app.annotations5;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.ConditionalQualifier;
import qualifiers.MethodTargetMarker;
import qualifiers.MappedArgument;

@Documented
@Repeatable(ExpressionCheck.ExpressionCheckList.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@ConditionalQualifier(qualifier = TypeUseMarker.class)
@MethodTargetMarker
public @interface ExpressionCheck {
   String[] expression();

   boolean result();

   @MappedArgument("value")
   String[] methods();

   @Documented
   @Retention(RetentionPolicy.RUNTIME)
   @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
   @ConditionalQualifier(qualifier = TypeUseMarker.class)
   @MethodTargetMarker
   @interface ExpressionCheckList {
      ExpressionCheck[] value();
   }
}
