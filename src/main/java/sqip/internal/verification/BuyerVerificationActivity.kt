/*
 * Hosts one verification: it reads the parameters from its intent and runs a new controller,
 * logging through a logger built over the event logger. When the result comes, it sets RESULT_OK
 * with the result extra and finishes, which returns that intent to the app's onActivityResult.
 */
package sqip.internal.verification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import sqip.BuyerVerification
import sqip.internal.event.EventLogger
import sqip.internal.verification.parcelers.BuyerVerificationParametersParcelable
import sqip.internal.verification.vendor.VerifierEventLogger

/** Runs one verification for the app, and finishes with its result. */
class BuyerVerificationActivity : Activity() {
  internal lateinit var viewModelFactory: BuyerVerificationControllerFactory

  lateinit var eventLogger: EventLogger

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This must run first, because the two lateinit fields are read below.
    BuyerVerificationComponent(applicationContext).inject(this)
    // The activity must be started by BuyerVerification.verify, which puts this extra.
    @Suppress("DEPRECATION")
    val params = intent.getParcelableExtra<BuyerVerificationParametersParcelable>(
        BuyerVerification.EXTRA_PARAMETERS
    )!!.params
    val logger = VerifierEventLogger(eventLogger, resources)
    viewModelFactory.create().verify(this, params, logger) { result ->
      setResult(RESULT_OK, Intent().putExtra(BuyerVerification.EXTRA_RESULT, result))
      finish()
    }
  }
}
