/*
 * Hands the raw settings string to n3_2.a.a and returns its result; a JSONException from that call
 * reaches the caller unchanged.
 */
package peldero;

import com.ironsource.n3_2;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

import annotations.Throws;

public final class SettingsParser {

    @Throws
    @NotNull
    public static final n3_2 parseSettings(@NotNull String rawSettings) throws JSONException {

        return n3_2.a.a(rawSettings);
    }
}
