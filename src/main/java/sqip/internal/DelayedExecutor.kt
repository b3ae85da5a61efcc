/*
 * Lets the controller post work back to one thread; the real executor turns the delay into an
 * absolute time for Handler.postAtTime.
 */
package sqip.internal

import android.os.Handler
import suppliers.ValueSupplier

/** Runs tasks on one thread after a delay. */
interface DelayedExecutor {
  fun execute(delayMillis: Long = 0, task: Runnable)
}

/** Runs tasks on [handler]'s thread; delays count from [now], in uptime milliseconds. */
class MainThreadDelayedExecutor(
  private val handler: Handler,
  private val now: ValueSupplier<Long>
) : DelayedExecutor {
  override fun execute(delayMillis: Long, task: Runnable) {
    // For example, a now of 1000 and a delay of 250 run the task at 1250.
    handler.postAtTime(task, now.get() + delayMillis)
  }
}
