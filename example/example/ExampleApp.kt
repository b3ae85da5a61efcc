// The README's example: an app, under Robolectric, verifies buyers against the stand-in server and
// prints each result and the logged events.
package example

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import sqip.BuyerAction
import sqip.BuyerVerification
import sqip.BuyerVerificationResult
import sqip.Contact
import sqip.Currency
import sqip.Money
import sqip.SquareIdentifier.LocationToken
import sqip.VerificationParameters
import sqip.internal.R
import sqip.internal.verification.BuyerVerificationActivity
import verificationserver.VerificationServer

@RunWith(RobolectricTestRunner::class)
class ExampleApp {
  @Test
  fun run() {
    // The server is started once for all three runs and stopped in finally, so a run that throws
    // still stops it.
    val server = startServer()
    try {
      // A store, a charge of 15,000 cents (that is, $150.00), and a store with an empty source id.
      listOf(
          parameters("cnon:card-ok", BuyerAction.Store()),
          parameters("cnon:card-ok", BuyerAction.Charge(Money(15_000, Currency.USD))),
          parameters("", BuyerAction.Store())
      ).forEach {
        println("Result: ${verifyInApp(it)}")
        // EventLogger writes under this tag; clearing the log afterwards keeps one run's events
        // out of the next run's list.
        ShadowLog.getLogsForTag("SqipEvent").forEach { log -> println("  event: ${log.msg}") }
        ShadowLog.clear()
      }
    } finally {
      server.stop()
    }
  }
}

/** The app's activity: hands the verification's result on to its callback. */
class AppActivity : Activity() {
  /**
   * Stays null until a result for REQUEST_CODE arrives.
   */
  var result: BuyerVerificationResult? = null

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode == BuyerVerification.REQUEST_CODE) {
      BuyerVerification.handleActivityResult(data) { result = it }
    }
  }
}

/**
 * Only the source id and the action vary; every run uses the same location and contact.
 */
fun parameters(paymentSourceId: String, action: BuyerAction) = VerificationParameters(
    paymentSourceId, action, LocationToken("LOCATION_1"),
    Contact("Ada", "Lovelace", "ada@example.com", "London", "GB")
)

/** The stand-in server, on the address that the setting names. */
fun startServer(): VerificationServer {
  val application = RuntimeEnvironment.getApplication()
  // BuyerVerificationComponent points Retrofit at this same resource, so the verification's
  // requests reach this server.
  return VerificationServer.start(application.getString(R.string.sqip_verification_server_url))
}

/**
 * Starts the verification from an app activity, runs the verification activity that Android would
 * start until it sets its result ([whileRunning] acts on it meanwhile), and returns the result that
 * reaches the app.
 */
fun verifyInApp(
  parameters: VerificationParameters,
  whileRunning: (Activity) -> Unit = {}
): BuyerVerificationResult? {
  val app = Robolectric.buildActivity(AppActivity::class.java).setup().get()
  BuyerVerification.verify(app, parameters)
  // Robolectric records the intent instead of starting the activity, so the verification activity
  // is built from that intent here.
  val started = shadowOf(app).nextStartedActivityForResult
  val verification =
      Robolectric.buildActivity(BuyerVerificationActivity::class.java, started.intent).setup().get()
  whileRunning(verification)
  // Polls for up to 30 seconds. The sleep gives the background work and the server time, and idle
  // runs what was posted to the main looper, such as the controller's steps.
  val deadline = System.currentTimeMillis() + 30_000
  while (shadowOf(verification).resultIntent == null && System.currentTimeMillis() < deadline) {
    Thread.sleep(5)
    shadowOf(Looper.getMainLooper()).idle()
  }
  // receiveResult calls the app's onActivityResult with the request code recorded for this intent.
  // After a timeout the result intent is null, so the app gets the CANCELED error.
  shadowOf(app).receiveResult(
      started.intent, shadowOf(verification).resultCode, shadowOf(verification).resultIntent
  )
  return app.result
}
