// Stand-in for BidMachine's repackaged media3 NonNullApi (io.bidmachine:ads): marks a package or type whose members are
// non-null by default.
package io.bidmachine.media3.common.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NonNullApi {
}
