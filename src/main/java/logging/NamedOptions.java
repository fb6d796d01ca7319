/*
 * Contract pairing an Options object with a label string.
 */
package logging;

import logs.Options;

public interface NamedOptions {
    Options getOptions();

    String getLabel();
}
