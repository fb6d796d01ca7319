package app.task;

import guard.ExecutableGuard;

import io.bidmachine.rendering.internal.p_2;
import io.bidmachine.rendering.utils.Executable;

public final class CompleteExecutable implements Executable {
   @Override
   public final void execute(Object node) {
      ((p_2)node).f();
   }

   @Override
   public boolean safeExecute(Object node) {
      return ExecutableGuard.safeExecute(this, node);
   }
}
