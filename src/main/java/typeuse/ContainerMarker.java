package typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import zu.f0_2;
import zu.h_2;
import zu.q_2;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
@f0_2(NullableType.class)
@h_2
@q_2
public @interface ContainerMarker {}
