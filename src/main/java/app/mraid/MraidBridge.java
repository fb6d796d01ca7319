/*
 * Defines a bridge that exposes a non-null ad model and content, answers feature-support queries
 * and handles named commands with string key-value arguments.
 */
package app.mraid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import model.AdModel;

public interface MraidBridge {

    @NonNull
    AdModel getModel();

    @NonNull
    String getContent();

    boolean isSupported(@NonNull String feature);

    void processCommand(@Nullable com.explorestack.iab.mraid.d_2 callback, @NonNull String command, @NonNull Map<String, String> args);

}
