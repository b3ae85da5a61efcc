/*
 * Calls the client against a local server that each test starts and stops afterwards. A charge is
 * created, authenticated with a challenge and then updated. A store authenticates without a
 * challenge. Refusals come back as Failures that carry the server's code. call turns each
 * callback-style method into a blocking wait for its single answer.
 */
package sqip.internal.verification.server

import example.parameters
import example.startServer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sqip.BuyerAction
import sqip.BuyerVerificationResult.Error.Code
import sqip.Currency
import sqip.Money
import sqip.internal.verification.BuyerVerificationComponent
import sqip.internal.verification.server.SquareThreeDsClient.NetworkResponse
import sqip.internal.verification.server.ThreeDsAuthenticateResponse.TransStatus

@RunWith(RobolectricTestRunner::class)
class RealSquareThreeDsClientTest {
  private val server = startServer()
  /**
   * Takes the client from the same component the activity is injected from, so it reaches the
   * server through the app's own wiring.
   */
  private val client = BuyerVerificationComponent(RuntimeEnvironment.getApplication()).client.get()
  private val authenticateRequest = ThreeDsAuthenticateRequest("sdk-1", "app", "device")

  @After
  fun stopServer() = server.stop()

  private fun <T : ResponseWithErrors> call(send: ((NetworkResponse<T>) -> Unit) -> Unit) =
      LinkedBlockingQueue<NetworkResponse<T>>().also { send(it::put) }.poll(30, TimeUnit.SECONDS)

  /**
   * Casting a Failure or a null throws, so any error fails the test where the response is used.
   */
  private fun <T : ResponseWithErrors> NetworkResponse<T>?.response() = (this as NetworkResponse.Success).response

  @Test
  fun createsAuthenticatesAndUpdatesAToken() {
    val charge = parameters("cnon:ok", BuyerAction.Charge(Money(15_000, Currency.USD)))
    val token = call { client.createVerifyBuyerToken(charge, it) }.response().token
    val authenticated = call { client.authenticate(token, authenticateRequest, it) }.response()
    // 15,000 reaches the 10,000 challenge threshold, so the server answers "C", read as
    // CHALLENGE_REQUIRED, along with an ACS transaction id.
    assertEquals(TransStatus.CHALLENGE_REQUIRED, authenticated.three_ds_trans_status)
    assertTrue(authenticated.acs_trans_id!!.isNotEmpty())
    val updated = call { client.updateVerifyBuyerToken(token, UpdateVerificationRequest("Y"), it) }
    assertEquals(token, updated.response().token)

    // A store carries no amount, so the server asks for no challenge and answers "Y", read as
    // AUTHENTICATED.
    val store = call { client.createVerifyBuyerToken(parameters("cnon:ok", BuyerAction.Store()), it) }
    val frictionless = call { client.authenticate(store.response().token, authenticateRequest, it) }
    assertEquals(TransStatus.AUTHENTICATED, frictionless.response().three_ds_trans_status)
  }

  @Test
  fun refusalsComeBackAsErrors() {
    val missing = call { client.createVerifyBuyerToken(parameters("", BuyerAction.Store()), it) }
    val error = (missing as NetworkResponse.Failure).error
    assertEquals(Code.USAGE_ERROR, error.code)
    assertEquals("buyer_verification_missing_required_parameter", error.debugCode)
    // The debug message carries the server's error, including field=payment_source_id, which the
    // empty first argument left blank.
    assertTrue(error.debugMessage.contains("field=payment_source_id"))

    // A token the server never issued is refused with NOT_FOUND.
    val unknown = call { client.authenticate("vtok:unknown", authenticateRequest, it) }
    assertEquals("buyer_verification_not_found", (unknown as NetworkResponse.Failure).error.debugCode)
  }
}
