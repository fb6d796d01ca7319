package app.annotations5;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import qualifiers.MappedArgument;
import qualifiers.PreconditionQualifier;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@PreconditionQualifier(qualifier = TypeUseMarker.class)
public @interface MethodAlias {
   String[] value();

   @MappedArgument("value")
   String[] methods();
}
