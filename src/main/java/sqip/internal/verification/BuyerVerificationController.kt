/*
 * Runs each verification as a chain of callbacks held by one Verification object, which owns the
 * run's token, so runs share nothing but the controller's collaborators. Every network reply, and
 * the outcome of the background setup, is handled on the main thread through mainThread. There, a
 * failed reply ends the run with its own error.
 */
package sqip.internal.verification

import android.app.Activity
import android.content.res.Resources
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sqip.BuyerVerificationResult
import sqip.BuyerVerificationResult.Error
import sqip.BuyerVerificationResult.Error.Code
import sqip.VerificationParameters
import sqip.internal.DelayedExecutor
import sqip.internal.verification.server.ResponseWithErrors
import sqip.internal.verification.server.SquareThreeDsClient
import sqip.internal.verification.server.SquareThreeDsClient.NetworkResponse
import sqip.internal.verification.server.ThreeDsAuthenticateRequest
import sqip.internal.verification.server.ThreeDsAuthenticateResponse.TransStatus
import sqip.internal.verification.server.UpdateVerificationRequest
import sqip.internal.verification.threeds.ThreeDS2Service
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.CompletionEvent
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.ProtocolErrorEvent
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.RuntimeErrorEvent
import sqip.internal.verification.vendor.VerifierEventLogger
import sqip.verifybuyer.R

/** Hands out a new controller for each verification. */
internal class BuyerVerificationControllerFactory(
  private val provider: Provider<BuyerVerificationController>
) {
  fun create(): BuyerVerificationController = provider.get()
}

/**
 * Runs a verification: creates a token, sets up 3-D Secure, authenticates, runs the challenge
 * where the server asks for one and updates the token with its outcome.
 */
internal class BuyerVerificationController(
  private val client: SquareThreeDsClient,
  private val backgroundDispatcher: CoroutineDispatcher,
  private val mainThread: DelayedExecutor,
  private val resources: Resources
) {
  /** Logs each step into [logger], and hands the result to [onResult] on the main thread. */
  fun verify(
    activity: Activity,
    params: VerificationParameters,
    logger: VerifierEventLogger,
    onResult: (BuyerVerificationResult) -> Unit
  ) = Verification(activity, logger, onResult).start(params)

  /**
   * Holds one run's state; because it is inner, it reaches the controller's client, executor,
   * dispatcher and resources.
   */
  private inner class Verification(
    val activity: Activity,
    val logger: VerifierEventLogger,
    val onResult: (BuyerVerificationResult) -> Unit
  ) {
    // Set from the create reply before setUp starts; authenticate and update both send it.
    lateinit var token: String

    fun start(params: VerificationParameters) = client.createVerifyBuyerToken(params) {
      it.then { response ->
        token = response.token
        logger.verificationToken = token
        setUp()
      }
    }

    /** The 3-D Secure SDK is set up off the main thread. */
    fun setUp() = CoroutineScope(backgroundDispatcher).launch {
      // runCatching keeps any throw from the SDK's constructor or from createTransaction in the
      // result, so it is reported on the main thread instead of escaping the coroutine.
      val setUp = runCatching {
        ThreeDS2Service(activity.applicationContext).let { it to it.createTransaction() }
      }
      // Both outcomes cross to the main thread, where authenticate and onResult then run.
      mainThread.execute {
        setUp.onSuccess { (service, transaction) ->
          logger.logSecurityWarnings(service.warnings)
          authenticate(transaction)
        }.onFailure {
          logger.logException(it)
          onResult(it.toError(resources))
        }
      }
    }

    fun authenticate(transaction: ThreeDS2Service.Transaction) {
      val request = ThreeDsAuthenticateRequest(
          transaction.sdkTransactionId, transaction.sdkAppId, transaction.deviceData
      )
      // Only this step logs a failure through onFailure before then ends the run.
      client.authenticate(token, request) {
        it.then(logger::logAuthenticationError) { response ->
          logger.logAuthenticationResponse(response)
          logger.serverTransactionId = response.three_ds_server_trans_id
          // For example, status C starts the challenge with the issuer transaction id, and status
          // N ends with VERIFICATION_FAILED and debug message N.
          when (response.three_ds_trans_status) {
            // A pass without a challenge needs no update, so the token from the create reply is
            // the result.
            TransStatus.AUTHENTICATED -> onResult(BuyerVerificationResult.Success(token))
            TransStatus.CHALLENGE_REQUIRED ->
              transaction.doChallenge(activity, response.acs_trans_id!!, challengeReceiver())
            TransStatus.NOT_AUTHENTICATED ->
              onResult(failedError(response.three_ds_trans_status.value))
          }
        }
      }
    }

    /** Logs each outcome, then updates the token after a completed challenge, or ends in Error. */
    fun challengeReceiver(): ChallengeStatusReceiver {
      // Each outcome is logged first, before update or onResult can finish the activity.
      val log = logger.asChallengeStatusReceiver()
      return object : ChallengeStatusReceiver {
        override fun completed(completionEvent: CompletionEvent) {
          log.completed(completionEvent)
          update(completionEvent.transactionStatus)
        }

        override fun cancelled() {
          log.cancelled()
          val messageId = R.string.sqip_verify_challenge_cancelled_message
          // Ends with CANCELED and debug code buyer_verification_challenge_cancelled.
          onResult(challengeError(Code.CANCELED, messageId, "cancelled"))
        }

        override fun timedout() {
          log.timedout()
          val messageId = R.string.sqip_verify_challenge_timedout_message
          // A timeout counts as failed, not cancelled: it gives VERIFICATION_FAILED with debug
          // code buyer_verification_challenge_timed_out.
          onResult(challengeError(Code.VERIFICATION_FAILED, messageId, "timed_out"))
        }

        override fun protocolError(protocolErrorEvent: ProtocolErrorEvent) {
          log.protocolError(protocolErrorEvent)
          // The SDK's error text becomes the debug message.
          onResult(failedError(protocolErrorEvent.errorMessage.errorDescription))
        }

        override fun runtimeError(runtimeErrorEvent: RuntimeErrorEvent) {
          log.runtimeError(runtimeErrorEvent)
          onResult(failedError(runtimeErrorEvent.errorMessage))
        }
      }
    }

    /** The server records the outcome; only a passed challenge ("Y") verifies the buyer. */
    fun update(transactionStatus: String) =
        client.updateVerifyBuyerToken(token, UpdateVerificationRequest(transactionStatus)) {
          // The token is updated whatever the status. For Y the result is the token from this
          // reply; for N it is VERIFICATION_FAILED with debug message N.
          it.then { response ->
            onResult(
                if (transactionStatus == TransStatus.AUTHENTICATED.value) {
                  BuyerVerificationResult.Success(response.token)
                } else {
                  failedError(transactionStatus)
                }
            )
          }
        }

    /** On the main thread: a Failure ends the verification, after [onFailure]. */
    fun <T : ResponseWithErrors> NetworkResponse<T>.then(
      onFailure: (Error) -> Unit = {},
      onSuccess: (T) -> Unit
    ) = mainThread.execute {
      // The reply is posted even when the client answers at once, as it does when offline, so the
      // reply is always handled by a task on the main thread and never inside the client call.
      when (this) {
        is NetworkResponse.Failure -> {
          onFailure(error)
          onResult(error)
        }
        is NetworkResponse.Success -> onSuccess(response)
      }
    }

    // All failures share this code, message and debug code; only debugMessage tells them apart.
    fun failedError(debugMessage: String) = Error(
        Code.VERIFICATION_FAILED,
        resources.getString(R.string.sqip_verify_challenge_failed_message),
        "buyer_verification_challenge_failed",
        debugMessage
    )

    // The resource text serves as both message and debugMessage, and ref completes the debug code.
    fun challengeError(code: Code, messageId: Int, ref: String): Error {
      val message = resources.getString(messageId)
      return Error(code, message, "buyer_verification_challenge_$ref", message)
    }
  }
}
