package app.task;

import failure.FailureReporter;

import guard.RunnableGuard;

import io.bidmachine.rendering.internal.controller.b_2;
import io.bidmachine.rendering.internal.j_2;
import io.bidmachine.rendering.model.AdPhaseParams;

public final class PhaseTask implements j_2 {
   public final b_2 controller;
   public final AdPhaseParams params;

   public PhaseTask(b_2 controller, AdPhaseParams params) {
      this.controller = controller;
      this.params = params;
   }

   @Override
   public void run() {
      RunnableGuard.run(this);
   }

   @Override
   public void onThrows(Throwable throwable) {
      FailureReporter.onThrows(this, throwable);
   }

   @Override
   public final void onRun() {
      b_2.a(this.controller, this.params);
   }
}
