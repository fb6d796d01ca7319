/*
 * Keeps one eagerly created instance that writes strings into the private "value_store"
 * preferences file of the application AppState returns. Each put replaces the earlier value of its
 * key.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

import app.startup.AppState;

// Key/value store (preferences file of its own), e.g. the install referrer per source.
public class ValueStore {

    private static final ValueStore INSTANCE = new ValueStore();

    public static ValueStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // Looked up on every call, so AppState must hold the application before the first put.
        return AppState.getApplication().getSharedPreferences("value_store", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
