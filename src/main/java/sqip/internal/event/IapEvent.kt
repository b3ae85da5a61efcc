/*
 * Defines the verification events as data classes, whose toString gives the line that EventLogger
 * writes, such as ThreeDSSecurityWarning(id=..., message=..., severity=...).
 */
package sqip.internal.event

/** The events that the SDK logs. */
sealed class IapEvent {
  sealed class BuyerVerification : IapEvent() {
    /**
     * The token, and in the two completion events also the server transaction id, let a log line
     * be matched to one verification.
     */
    data class ThreeDSError(
      val errorCode: String,
      val errorMessage: String,
      val durationMillis: Long,
      val verificationToken: String
    ) : BuyerVerification()

    data class ThreeDSChallengeCompleted(
      val transactionStatus: String,
      val provider: String,
      val verificationToken: String,
      val serverTransactionId: String
    ) : BuyerVerification()

    data class ThreeDSAuthenticationRequestCompleted(
      val transactionStatus: String,
      val provider: String,
      val verificationToken: String,
      val serverTransactionId: String
    ) : BuyerVerification()

    data class ThreeDSSecurityWarning(
      val id: String,
      val message: String,
      val severity: String
    ) : BuyerVerification()
  }
}
