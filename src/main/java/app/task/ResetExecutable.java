package app.task;

import guard.ExecutableGuard;

import io.bidmachine.rendering.internal.h_2;
import io.bidmachine.rendering.utils.Executable;

public final class ResetExecutable implements Executable {
   @Override
   public final void execute(Object node) {
      ((h_2)node).b();
   }

   @Override
   public boolean safeExecute(Object node) {
      return ExecutableGuard.safeExecute(this, node);
   }
}
