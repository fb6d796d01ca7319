package app.task;

import guard.ExecutableGuard;

import io.bidmachine.rendering.internal.o_2;
import io.bidmachine.rendering.utils.Executable;

public final class PauseExecutable implements Executable {
   @Override
   public final void execute(Object node) {
      ((o_2)node).pause();
   }

   @Override
   public boolean safeExecute(Object node) {
      return ExecutableGuard.safeExecute(this, node);
   }
}
