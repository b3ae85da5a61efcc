/*
 * Turns buyer-verification outcomes into analytics events sent through an EventLogger:
 * authentication responses, security warnings, challenge results and failures. Error events carry
 * the milliseconds elapsed since this logger was created. Callers must assign verificationToken,
 * and serverTransactionId before a challenge completes, before logging anything that reads them,
 * because reading an unassigned lateinit property throws. asChallengeStatusReceiver maps challenge
 * callbacks onto the same paths, and all four failure callbacks go through one shared error
 * helper.
 */
package sqip.internal.verification.vendor

import android.content.res.Resources
import sqip.BuyerVerificationResult
import sqip.internal.event.EventLogger
import sqip.internal.event.IapEvent.BuyerVerification.ThreeDSAuthenticationRequestCompleted
import sqip.internal.event.IapEvent.BuyerVerification.ThreeDSChallengeCompleted
import sqip.internal.event.IapEvent.BuyerVerification.ThreeDSError
import sqip.internal.event.IapEvent.BuyerVerification.ThreeDSSecurityWarning
import sqip.internal.verification.server.ResponseWithErrors
import sqip.internal.verification.server.SquareThreeDsClient
import sqip.internal.verification.server.ThreeDsAuthenticateResponse
import sqip.internal.verification.threeds.security.Warning
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.CompletionEvent
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.ProtocolErrorEvent
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.RuntimeErrorEvent
import sqip.verifybuyer.R

internal class VerifierEventLogger(
  private val eventLogger: EventLogger,
  private val resources: Resources
) {
  /**
   * Captured once, at construction, so every duration starts from the moment this logger was
   * built.
   */
  private val verificationStartTime = System.currentTimeMillis()

  /**
   * Transaction ID reported with challenge completion events.
   */
  lateinit var serverTransactionId: String
  lateinit var verificationToken: String

  /**
   * For example, a logger created at 1000 and called at 1750 reports 750.
   */
  private fun calculateDuration() = System.currentTimeMillis() - verificationStartTime

  private fun logError(errorCode: String, errorMessage: String) {
    logw("Verification Error [$errorCode - $errorMessage]")
    eventLogger.log(
        ThreeDSError(
            errorCode, errorMessage, calculateDuration(), verificationToken)
    )
  }

  private fun logw(message: String, throwable: Throwable = Exception()) {}

  fun asChallengeStatusReceiver() = object : ChallengeStatusReceiver {
    override fun completed(completionEvent: CompletionEvent) {
      // A finished challenge is logged as a completion event, not an error, whatever its
      // transaction status.
      eventLogger.log(
          ThreeDSChallengeCompleted(
              completionEvent.transactionStatus, "SQUARE_THREEDS",
              verificationToken, serverTransactionId
          )
      )
    }

    override fun cancelled() {
      // Cancellation has no code of its own, so a fixed label is used as the error code and the
      // message comes from string resources.
      logError("Canceled", resources.getString(R.string.sqip_verify_challenge_cancelled_message))
    }

    override fun timedout() {
      logError("Timed out", resources.getString(R.string.sqip_verify_challenge_timedout_message))
    }

    override fun protocolError(protocolErrorEvent: ProtocolErrorEvent) {
      logError(
          protocolErrorEvent.errorMessage.errorCode,
          protocolErrorEvent.errorMessage.errorDescription
      )
    }

    override fun runtimeError(runtimeErrorEvent: RuntimeErrorEvent) {
      // A missing runtime error code is logged as an empty string.
      logError(runtimeErrorEvent.errorCode ?: "", runtimeErrorEvent.errorMessage)
    }
  }

  fun logAuthenticationError(error: BuyerVerificationResult.Error) {
    // The result's code is reported by its string form.
    logError(error.code.toString(), error.message)
  }

  fun logAuthenticationResponse(response: ThreeDsAuthenticateResponse) {
    eventLogger.log(
        ThreeDSAuthenticationRequestCompleted(
            response.three_ds_trans_status.value, "SQUARE_THREEDS",
            verificationToken, response.three_ds_server_trans_id
        )
    )
  }

  fun logException(t: Throwable) {
    logw("Exception in 3DS SDK", t)
    // The exception's simple class name serves as the error code, so an IllegalStateException is
    // logged as "IllegalStateException". A null message becomes empty.
    logError(t.javaClass.simpleName, t.message ?: "")
  }

  fun logSecurityWarnings(warnings: List<Warning>) {
    // Logs one event per warning, in list order. An empty list logs nothing.
    warnings.forEach { warning ->
      eventLogger.log(ThreeDSSecurityWarning(warning.id, warning.message, warning.severity.name))
    }
  }

  companion object {
    fun <T : ResponseWithErrors> SquareThreeDsClient.NetworkResponse<T>.logResponse(calledMethod: String) {
    }
  }
}
