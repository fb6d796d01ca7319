package app.annotations4;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.BoundKinds;
import qualifiers.BoundKind;
import qualifiers.ContainerOf;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@BoundKinds({BoundKind.RECEIVER, BoundKind.RETURN})
@ContainerOf
public @interface ReceiverReturnType {
}
