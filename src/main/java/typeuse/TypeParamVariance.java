package typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import zu.f0_2;
import zu.h_2;
import zu.i0_2;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@zu.e_2(value = { i0_2.UPPER_BOUND, i0_2.LOWER_BOUND },  types = Void.class)
@f0_2({})
@h_2
public @interface TypeParamVariance {}
