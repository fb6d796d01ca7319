/*
 * Declares the polymorphic qualifier of the NonNullDefault hierarchy, so a method's marked types
 * resolve at each call to the qualifier its arguments carry.
 */
package app.annotations3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.PolymorphicQualifier;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
@PolymorphicQualifier(NonNullDefault.class)
public @interface TypeQualifierMarker {}
