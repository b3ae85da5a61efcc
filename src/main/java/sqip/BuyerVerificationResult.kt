/*
 * Every verification ends in one of these. Success carries the verification token, and Error
 * carries a code with a message, plus a debug code and a debug message. Being Serializable lets
 * the verification activity return it as an intent extra.
 */
package sqip

import java.io.Serializable

/** What a verification ends in, handed to the app's [Callback]. */
sealed class BuyerVerificationResult : Serializable {
  data class Success(val verificationToken: String) : BuyerVerificationResult()

  data class Error(
    val code: Code,
    val message: String,
    val debugCode: String,
    val debugMessage: String
  ) : BuyerVerificationResult() {
    enum class Code {
      /** The request was refused or something unexpected went wrong. */
      USAGE_ERROR,
      UNSUPPORTED_SDK_VERSION,
      NO_NETWORK,
      /** The buyer cancelled the challenge, or left before a result. */
      CANCELED,
      /** The buyer failed the challenge, or it timed out or broke. */
      VERIFICATION_FAILED
    }
  }
}
