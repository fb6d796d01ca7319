/*
 * Contract pairing a Settings object with a name string.
 */
package logging;

import logs.Settings;

public interface NamedSettings {
    Settings getSettings();

    String getName();
}
