/*
 * Checks the wiring the activity depends on. Injecting a fresh activity must set its event logger
 * and a view-model factory that makes a distinct controller on every create(). The module's
 * delayed executor must run a task on the main looper only once the task's delay has fully passed.
 */
package sqip.internal.verification

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BuyerVerificationComponentTest {
  @Test
  fun injectsTheActivityWithANewControllerForEachVerification() {
    val activity = BuyerVerificationActivity()
    BuyerVerificationComponent(RuntimeEnvironment.getApplication()).inject(activity)
    assertNotSame(activity.viewModelFactory.create(), activity.viewModelFactory.create())
    assertNotNull(activity.eventLogger)
  }

  @Test
  fun delayedExecutorRunsTasksOnTheMainThreadOnceTheirDelayHasPassed() {
    val ran = mutableListOf<Thread>()
    BuyerVerificationModule_DelayedExecutorFactory.create().get().execute(100) { ran += Thread.currentThread() }
    // With a 100 ms delay, idling 99 ms must leave the task unrun. The extra 1 ms reaches exactly
    // 100 ms, so the task then runs once, on the main looper's thread.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99))
    assertEquals(emptyList<Thread>(), ran)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
    assertEquals(listOf(Looper.getMainLooper().thread), ran)
  }
}
