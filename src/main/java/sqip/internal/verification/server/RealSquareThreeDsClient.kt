/*
 * Implements the three server calls by building each request and passing the Retrofit call through
 * one send path. send checks connectivity first, and only then builds and enqueues the call,
 * handing the caller's callback, the resources and the error adapter to
 * NetworkVerificationCallback. Every call from one instance carries the same trace id.
 */
package sqip.internal.verification.server

import android.content.res.Resources
import com.squareup.moshi.JsonAdapter
import java.io.IOException
import retrofit2.Call
import sqip.BuyerAction
import sqip.VerificationParameters
import sqip.internal.DeviceInfo
import sqip.internal.NetworkMonitor
import sqip.internal.verification.models.ConnectErrorResponse
import sqip.internal.verification.server.CreateVerificationRequest.AmountMoney
import sqip.internal.verification.server.CreateVerificationRequest.BillingContact
import sqip.internal.verification.server.SquareThreeDsClient.NetworkResponse
import sqip.internal.verification.toError

/** Calls the verification server through [squareThreeDsService], each call traced by [speleoId]. */
internal class RealSquareThreeDsClient(
  private val verificationErrorConverter: JsonAdapter<ConnectErrorResponse>,
  private val squareThreeDsService: SquareThreeDsService,
  private val networkMonitor: NetworkMonitor,
  private val resources: Resources,
  private val deviceInfo: DeviceInfo,
  private val speleoId: String
) : SquareThreeDsClient {

  override fun createVerifyBuyerToken(
    params: VerificationParameters,
    callback: (NetworkResponse<VerificationResponse>) -> Unit
  ) = send(callback) {
    // For example, Charge(Money(15_000, USD)) gives CHARGE with amount 15000 and currency USD, and
    // Store gives STORE with no amount.
    val (intent, money) = when (val action = params.buyerAction) {
      is BuyerAction.Store -> "STORE" to null
      is BuyerAction.Charge -> "CHARGE" to action.money
      is BuyerAction.ChargeAndStore -> "CHARGE_AND_STORE" to action.money
    }
    val contact = params.contact
    // The location token's value is sent as location_id.
    val request = CreateVerificationRequest(
        params.paymentSourceId, params.locationToken.value, intent,
        money?.let { AmountMoney(it.amount, it.currencyCode.name) },
        BillingContact(
            contact.givenName, contact.familyName, contact.email, contact.city, contact.countryCode
        ),
        deviceInfo
    )
    squareThreeDsService.createVerifyBuyerToken(request, speleoId)
  }

  override fun authenticate(
    token: String,
    request: ThreeDsAuthenticateRequest,
    callback: (NetworkResponse<ThreeDsAuthenticateResponse>) -> Unit
  ) = send(callback) { squareThreeDsService.authenticate(token, request, speleoId) }

  override fun updateVerifyBuyerToken(
    token: String,
    request: UpdateVerificationRequest,
    callback: (NetworkResponse<VerificationResponse>) -> Unit
  ) = send(callback) { squareThreeDsService.updateVerifyBuyerToken(token, request, speleoId) }

  /** With no network, answers the no-network error and calls nothing. */
  private fun <T : ResponseWithErrors> send(
    callback: (NetworkResponse<T>) -> Unit,
    call: () -> Call<T>
  ) {
    // When offline, the callback runs at once on the caller's thread, before send returns, with
    // the NO_NETWORK error.
    if (!networkMonitor.isConnected()) {
      callback(IOException("No active network").toError(resources).asNetworkResponse())
      return
    }
    // call stays a lambda so that no Call is built while offline.
    call().enqueue(NetworkVerificationCallback(callback, resources, verificationErrorConverter))
  }
}
