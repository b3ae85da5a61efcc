/*
 * Declares the server calls with callbacks rather than return values. The controller chains them
 * in the order create, authenticate, update, passing the token from the first reply to the other
 * two.
 */
package sqip.internal.verification.server

import sqip.BuyerVerificationResult
import sqip.VerificationParameters

/** The verification server's calls; each answers its callback once. */
internal interface SquareThreeDsClient {
  fun createVerifyBuyerToken(
    params: VerificationParameters,
    callback: (NetworkResponse<VerificationResponse>) -> Unit
  )

  fun authenticate(
    token: String,
    request: ThreeDsAuthenticateRequest,
    callback: (NetworkResponse<ThreeDsAuthenticateResponse>) -> Unit
  )

  fun updateVerifyBuyerToken(
    token: String,
    request: UpdateVerificationRequest,
    callback: (NetworkResponse<VerificationResponse>) -> Unit
  )

  /**
   * Failure already holds the app-facing Error, so the controller can pass it straight to
   * onResult.
   */
  sealed class NetworkResponse<T : ResponseWithErrors> {
    data class Success<T : ResponseWithErrors>(val response: T) : NetworkResponse<T>()

    data class Failure<T : ResponseWithErrors>(val error: BuyerVerificationResult.Error) :
        NetworkResponse<T>()
  }
}
