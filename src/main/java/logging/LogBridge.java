/*
 * Extends Logger with one call carrying tag, origin, level, message, arguments and error.
 */
package logging;

import logs.LogTag;
import logs.Logger;

public interface LogBridge extends Logger {
    /**
     * Levels step by ten, from 0 for everything up to 40 for errors.
     */
    int LEVEL_ALL = 0;
    int LEVEL_DEBUG = 10;
    int LEVEL_INFO = 20;
    int LEVEL_WARN = 30;
    int LEVEL_ERROR = 40;

    void log(LogTag tag, String origin, int level, String message, Object[] args, Throwable error);
}
