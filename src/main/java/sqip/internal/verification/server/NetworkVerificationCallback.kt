/*
 * Turns each Retrofit call outcome into one NetworkResponse passed to the callback. A successful
 * body with no errors becomes Success. Failed calls, error lists inside a successful body, and
 * non-2xx responses all become Failure carrying an Error. Only the first ConnectError of a list is
 * reported, and it is mapped by its code.
 */
package sqip.internal.verification.server

import android.content.res.Resources
import com.squareup.moshi.JsonAdapter
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale
import sqip.BuyerVerificationResult.Error
import sqip.BuyerVerificationResult.Error.Code.UNSUPPORTED_SDK_VERSION
import sqip.BuyerVerificationResult.Error.Code.USAGE_ERROR
import sqip.internal.R
import sqip.internal.verification.models.ConnectError
import sqip.internal.verification.models.ConnectError.Code.UNSUPPORTED_CLIENT_VERSION
import sqip.internal.verification.models.ConnectErrorResponse
import sqip.internal.verification.server.SquareThreeDsClient.NetworkResponse
import sqip.internal.verification.toError

/**
 * Retrofit callback that:
 *
 *   1. Converts all network errors (server errors, unexpected failures) into [Error] objects, and
 *   2. Passes the response to the [callback] function.
 */
internal class NetworkVerificationCallback<T : ResponseWithErrors>(
  val callback: (NetworkResponse<T>) -> Unit,
  private val resources: Resources,
  private val verificationErrorConverter: JsonAdapter<ConnectErrorResponse>
) : Callback<T> {

  /**
   * Failures that arrive without an HTTP response go through the shared Throwable.toError
   * conversion.
   */
  override fun onFailure(call: Call<T>, t: Throwable) {
    callback(t.toError(resources).asNetworkResponse())
  }

  override fun onResponse(call: Call<T>, response: Response<T>) {
    if (response.isSuccessful) {
      val body = response.body()!!
      // A 2xx body can still carry errors, and only a null or empty list counts as success.
      if (body.errors.isNullOrEmpty()) {
        callback(body.asNetworkResponse())
      } else {
        callback(body.errors!!.firstError().asNetworkResponse())
      }
    } else {
      callback(response.errorBody()!!.toError().asNetworkResponse())
    }
  }

  private fun ResponseBody.toError(): Error {
    return try {
      // string() reads the whole error body, and any parse or read exception falls to the catch
      // and becomes an Error through the Throwable conversion.
      val errors = verificationErrorConverter.fromJson(string())?.errors
      when {
        errors.isNullOrEmpty() -> emptyResponseError()
        else -> errors.firstError()
      }
    } catch (exception: Exception) {
      exception.toError(resources)
    }
  }

  private fun emptyResponseError(): Error {
    val errorCode = USAGE_ERROR
    val emptyResponseErrorRef = "unexpected_empty_response_error_list"
    val verificationResultRef = "buyer_verification_$emptyResponseErrorRef"

    return Error(
        errorCode,
        resources.getString(R.string.sqip_developer_error_message, emptyResponseErrorRef),
        verificationResultRef, debugMessage = resources.getString(
        R.string.sqip_debug_message_unexpected, emptyResponseErrorRef
    )
    )
  }

  private fun List<ConnectError>.firstError(): Error {
    val connectError = first()

    // For example, a code "BAD_VALUE" gives errorRef "bad_value" and the reference
    // "buyer_verification_bad_value".
    val errorRef = connectError.code.lowercase(Locale.US)
    val verificationResultRef = "buyer_verification_$errorRef"
    // Only an unsupported client version gets its own SDK error code. Every other code becomes a
    // usage error whose debug message is the ConnectError's text.
    return when (connectError.codeAsEnum()) {
      UNSUPPORTED_CLIENT_VERSION -> {
        Error(
            UNSUPPORTED_SDK_VERSION,
            resources.getString(R.string.sqip_error_message_unsupported_client_version),
            verificationResultRef, debugMessage = resources.getString(
            R.string.sqip_debug_message_unsupported_client_version
        )
        )
      }
      else -> Error(
          USAGE_ERROR,
          resources.getString(R.string.sqip_developer_error_message, errorRef),
          verificationResultRef,
          debugMessage = connectError.toString()
      )
    }
  }
}
