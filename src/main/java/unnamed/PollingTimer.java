/*
 * Calls owner.tick() on the HandlerHolder handler, first 5 s after construction and then every 500
 * ms. Each tick records the uptime in a static field shared by all instances, calls TickHook and
 * reports that time.
 */
package unnamed;

import android.os.SystemClock;

public class PollingTimer {
   private boolean stopped = false;
   private static long lastTickTime;
   private final TickListener owner;

   PollingTimer(TickListener owner) {
      this.owner = owner;
      HandlerHolder.getInstance().postDelayed(this.tickTask, 5000L);
   }

   /**
    * Pushes the next tick back to 5 s from now, for example breaking into the 500 ms cycle. Does
    * nothing once stopped.
    */
   public void restart() {
      if (!this.stopped) {
         HandlerHolder.getInstance().removeCallbacks(this.tickTask);
         HandlerHolder.getInstance().postDelayed(this.tickTask, 5000L);
      }
   }

   private final Runnable tickTask = new Runnable() {
      public void run() {
         if (!PollingTimer.this.stopped) {
            PollingTimer.this.owner.tick();
            lastTickTime = SystemClock.uptimeMillis();
            TickHook.onTick();
            HandlerHolder.getInstance().postDelayed(PollingTimer.this.tickTask, 500L);
            TimeReporter.reportTime(lastTickTime);
         }
      }
   };
}
