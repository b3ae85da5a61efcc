/*
 * Drives whole verifications through verifyInApp against a local server that each test starts and
 * stops afterwards, and checks what the app receives. A challenged charge yields a vtok: token,
 * the server's refusal yields its debug code, no active network yields NO_NETWORK, and a buyer who
 * leaves mid-challenge yields CANCELED. The events are read back in order from the SqipEvent log
 * tag.
 */
package sqip.internal.verification

import android.content.Context
import android.net.ConnectivityManager
import example.parameters
import example.startServer
import example.verifyInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import sqip.BuyerAction
import sqip.BuyerVerificationResult
import sqip.BuyerVerificationResult.Error.Code
import sqip.Currency
import sqip.Money
import sqip.verifybuyer.R

/** An app verifies buyers through the activity, component, controller, client and stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BuyerVerificationTest {
  private val server = startServer()
  private val application = RuntimeEnvironment.getApplication()
  /**
   * 15,000 is at or above VerificationServer.CHALLENGE_AMOUNT of 10,000, which is why this charge
   * goes through a challenge, as the first test's expected events show.
   */
  private val charge = parameters("cnon:ok", BuyerAction.Charge(Money(15_000, Currency.USD)))

  @After
  fun stopServer() = server.stop()

  /**
   * Keeps only each event's name, the text before its first '('. This leaves out field values such
   * as the random token, which differ from run to run.
   */
  private fun events() = ShadowLog.getLogsForTag("SqipEvent").map { it.msg.substringBefore('(') }

  @Test
  fun aChallengedChargeEndsInSuccessWithTheToken() {
    val result = verifyInApp(charge) as BuyerVerificationResult.Success
    assertEquals(true, result.verificationToken.startsWith("vtok:"))
    assertEquals(
        listOf("ThreeDSSecurityWarning", "ThreeDSAuthenticationRequestCompleted", "ThreeDSChallengeCompleted"),
        events()
    )
  }

  @Test
  fun theServersRefusalReachesTheApp() {
    // An empty first argument leaves payment_source_id blank, so the server refuses creation. Its
    // MISSING_REQUIRED_PARAMETER code reaches the app lowercased, with the buyer_verification_
    // prefix.
    val result = verifyInApp(parameters("", BuyerAction.Store())) as BuyerVerificationResult.Error
    assertEquals("buyer_verification_missing_required_parameter", result.debugCode)
  }

  @Test
  fun withNoNetworkTheAppGetsTheNoNetworkError() {
    val connectivity = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // A null active network makes the app's connectivity check see no network, so the verification
    // fails before any successful call.
    @Suppress("DEPRECATION")
    shadowOf(connectivity).setActiveNetworkInfo(null)
    assertEquals(Code.NO_NETWORK, (verifyInApp(charge) as BuyerVerificationResult.Error).code)
  }

  @Test
  fun aBuyerWhoLeavesDuringTheChallengeCancelsIt() {
    // The activity is finished before the challenge answers. The transaction checks isFinishing
    // when its posted answer runs, so it reports cancelled, and the app gets the cancelled
    // message.
    val result = verifyInApp(charge) { it.finish() } as BuyerVerificationResult.Error
    assertEquals(Code.CANCELED, result.code)
    assertEquals(application.getString(R.string.sqip_verify_challenge_cancelled_message), result.message)
  }
}
