/*
 * Passes the config source straight to b9_2.a.a and returns whatever it yields, with no checks or
 * handling of its own.
 */
package peldero;

import com.ironsource.b9_2;
import com.ironsource.ld_2;

import org.jetbrains.annotations.NotNull;

import annotations.Throws;

public final class ConfigParser {

    @Throws
    @NotNull
    public static final b9_2 parseConfig(@NotNull ld_2 configSource) {

        return b9_2.a.a(configSource);
    }
}
