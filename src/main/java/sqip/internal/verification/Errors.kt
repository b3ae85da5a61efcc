/*
 * Maps a throwable to an app-facing Error and places the throwable's toString in the debug
 * message. JsonEncodingException and EOFException are themselves IOExceptions, so they are matched
 * before the IOException branch; moved below it, they would become NO_NETWORK. For example,
 * IOException("No active network") gives NO_NETWORK with debug message java.io.IOException: No
 * active network, while an EOFException gives USAGE_ERROR.
 */
package sqip.internal.verification

import android.content.res.Resources
import com.squareup.moshi.JsonEncodingException
import java.io.EOFException
import java.io.IOException
import sqip.BuyerVerificationResult.Error
import sqip.BuyerVerificationResult.Error.Code.NO_NETWORK
import sqip.BuyerVerificationResult.Error.Code.USAGE_ERROR
import sqip.internal.R

/**
 * An I/O failure gives the no-network error. Anything else, a body that is not JSON or ends early
 * among it, is unexpected.
 */
internal fun Throwable.toError(resources: Resources): Error = when (this) {
  is JsonEncodingException, is EOFException -> unexpectedError(resources)
  is IOException -> Error(
      NO_NETWORK,
      resources.getString(R.string.sqip_error_message_no_network),
      "buyer_verification_no_network",
      debugMessage = toString()
  )
  else -> unexpectedError(resources)
}

/**
 * The ref is both the message's format argument and the tail of
 * buyer_verification_unexpected_exception.
 */
private fun Throwable.unexpectedError(resources: Resources): Error {
  val errorRef = "unexpected_exception"
  return Error(
      USAGE_ERROR,
      resources.getString(R.string.sqip_developer_error_message, errorRef),
      "buyer_verification_$errorRef",
      debugMessage = resources.getString(R.string.sqip_debug_message_unexpected, toString())
  )
}
