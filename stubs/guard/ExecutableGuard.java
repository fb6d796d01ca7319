// Stand-in for the default safeExecute of the BidMachine SDK's Executable, under the renamed name the fragments import:
// runs the action and tells whether it went through.
package guard;

import io.bidmachine.rendering.utils.Executable;

public final class ExecutableGuard {
    public static boolean safeExecute(Executable executable, Object t) {
        try {
            executable.execute(t);
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }
}
