// Stand-in for the 3-D Secure SDK, which can't be had here: what a challenge ends in.
package sqip.internal.verification.threeds.transaction.challenge

/** Told, once, how a challenge ended. */
interface ChallengeStatusReceiver {
  fun completed(completionEvent: CompletionEvent)

  fun cancelled()

  fun timedout()

  fun protocolError(protocolErrorEvent: ProtocolErrorEvent)

  fun runtimeError(runtimeErrorEvent: RuntimeErrorEvent)

  /** [transactionStatus] is the 3-D Secure status: "Y" passed, "N" failed. */
  class CompletionEvent(val sdkTransactionId: String, val transactionStatus: String)

  class ProtocolErrorEvent(val sdkTransactionId: String, val errorMessage: ErrorMessage) {
    class ErrorMessage(val errorCode: String, val errorDescription: String)
  }

  class RuntimeErrorEvent(val errorCode: String?, val errorMessage: String)
}
