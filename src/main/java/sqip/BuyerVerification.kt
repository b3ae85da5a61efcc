/*
 * Starts a buyer verification by launching the verification activity for a result, with the
 * parameters in its intent. It then turns the intent that comes back into a single result for the
 * app's callback. The verification activity reads the parameters, and writes its result, under the
 * two extra keys below, so both sides must use the same keys.
 */
package sqip

import android.app.Activity
import android.content.Intent
import sqip.BuyerVerificationResult.Error
import sqip.internal.verification.BuyerVerificationActivity
import sqip.internal.verification.parcelers.BuyerVerificationParametersParcelable

/** The app's start of a buyer verification. */
object BuyerVerification {
  /** The request code that [verify] starts the verification with. */
  const val REQUEST_CODE = 0x5351
  internal const val EXTRA_PARAMETERS = "sqip.verification.PARAMETERS"
  internal const val EXTRA_RESULT = "sqip.verification.RESULT"

  /** Starts the verification; its result comes to [activity]'s onActivityResult. */
  @JvmStatic
  fun verify(activity: Activity, parameters: VerificationParameters) {
    val intent = Intent(activity, BuyerVerificationActivity::class.java)
        .putExtra(EXTRA_PARAMETERS, BuyerVerificationParametersParcelable(parameters))
    activity.startActivityForResult(intent, REQUEST_CODE)
  }

  /** Hands the result in [data] to [callback]; none means that the buyer left first. */
  @JvmStatic
  fun handleActivityResult(data: Intent?, callback: Callback<BuyerVerificationResult>) {
    // A missing intent or a missing extra gives the CANCELED error, so the callback gets a result
    // either way.
    @Suppress("DEPRECATION")
    val result = data?.getSerializableExtra(EXTRA_RESULT) as BuyerVerificationResult?
    callback.onResult(
        result ?: Error(
            Error.Code.CANCELED, "The buyer left the verification.", "buyer_verification_canceled",
            "No result came back from the verification activity."
        )
    )
  }
}
