/*
 * Holds two static waterfall hooks: one for a single instance with its endpoint and data holder,
 * and one for a winner among a list. Both bodies are empty, so calls return at once.
 */
package peldero;

import com.ironsource.kj_2;
import com.ironsource.kn_2;
import com.ironsource.x_2;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WaterfallChecks {

    public static void validateInstance(kn_2 receiver, @NotNull x_2 instance, @Nullable String waterfallInstanceEndpoint, @NotNull kj_2 publisherDataHolder) {
        // Nothing to do.
    }

    public static void validateWinner(kn_2 receiver, @NotNull List waterfallInstances, @NotNull x_2 winnerInstance) {
        // Nothing to do.
    }
}
