/*
 * Its eager singleton logs under the name DebugMonitor on start and keeps a started flag apart
 * from CoreService's own instance.
 */
package debug;

import core.CoreService;

// Started once per process, as core.CoreService.
public class DebugMonitor extends CoreService {

    private static final DebugMonitor instance = new DebugMonitor();

    private DebugMonitor() {
        super("DebugMonitor");
    }

    public static DebugMonitor getInstance() {
        return instance;
    }
}
