package typeuse.markers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.RepeatableContainer;
import qualifiers.TypeDefaultForKinds;
import qualifiers.TypeKind;
import qualifiers.TypeNumericConstraint;

@RepeatableContainer(value = UnqualifiedTypeMarker.class)
@TypeNumericConstraint(typeKinds = TypeKind.CHAR, types = Character.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeDefaultForKinds(typeKinds = TypeKind.CHAR, types = Character.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface CharTypeMarker {
}
