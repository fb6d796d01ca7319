package app.annotations3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import zu.b0_2;
import zu.e_2;
import zu.f0_2;
import zu.i0_2;
import zu.s_2;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@b0_2(s_2.STRING)
@e_2(i0_2.LOWER_BOUND)
@f0_2(NonNullDefault.class)
public @interface StringTypeDefault {}
