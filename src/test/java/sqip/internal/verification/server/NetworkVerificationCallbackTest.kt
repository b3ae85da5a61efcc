/*
 * Feeds NetworkVerificationCallback Retrofit responses and failures directly and checks the
 * NetworkResponse it hands to its listener. A success body passes through unless it lists errors.
 * An error is built from the first listed error, with special handling for an unsupported client
 * version and for an empty or unreadable error body. An IOException becomes NO_NETWORK. answer
 * collects what the callback delivers and takes the single item, so a callback that answers twice
 * or never fails the test.
 */
package sqip.internal.verification.server

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.lang.reflect.Proxy
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import retrofit2.Response
import sqip.BuyerVerificationResult.Error
import sqip.BuyerVerificationResult.Error.Code
import sqip.googlepay.ResourceIds
import sqip.internal.R
import sqip.internal.verification.BuyerVerificationModule
import sqip.internal.verification.models.ConnectError
import sqip.internal.verification.server.SquareThreeDsClient.NetworkResponse

@RunWith(RobolectricTestRunner::class)
class NetworkVerificationCallbackTest {
  private val resources = RuntimeEnvironment.getApplication().resources
  /**
   * Uses the module's own error-body adapter, so the error-status cases parse the JSON just as the
   * app does.
   */
  private val adapter = BuyerVerificationModule.createErrorResponseAdapter(
      Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
  )

  private fun answer(send: NetworkVerificationCallback<VerificationResponse>.() -> Unit) =
      mutableListOf<NetworkResponse<VerificationResponse>>().also {
        NetworkVerificationCallback<VerificationResponse>(it::add, resources, adapter).send()
      }.single()

  /**
   * Builds a non-2xx Retrofit response whose error body is the given JSON text and unwraps the
   * Failure it must produce.
   */
  private fun errorFor(status: Int, body: String) =
      (answer { onResponse(call, Response.error(status, ResponseBody.create(json, body))) }
          as NetworkResponse.Failure).error

  /** The callback never reads its call. */
  @Suppress("UNCHECKED_CAST")
  private val call = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Call::class.java)) { _, _, _ -> null }
      as Call<VerificationResponse>

  private val json = MediaType.get("application/json")
  private fun connectError(code: String) = ConnectError("INVALID_REQUEST_ERROR", code, "detail", "field")

  @Test
  fun theMessagesKeepTheIdsThatResourceIdsGives() {
    // Compares each string id in ResourceIds.string with the same-named id in R.string, so looking
    // a message up through either class gives the same resource.
    ResourceIds.string::class.java.fields.forEach {
      assertEquals(it.name, it.getInt(null), R.string::class.java.getField(it.name).getInt(null))
    }
  }

  @Test
  fun successStatusGivesTheBodyUnlessItListsErrors() {
    val body = VerificationResponse("vtok:1")
    assertEquals(NetworkResponse.Success(body), answer { onResponse(call, Response.success(body)) })

    // Two errors are listed, so only the first counts. Its code FIRST becomes the message argument
    // "first" and the debug code buyer_verification_first, and that error's toString() becomes the
    // debug message.
    val withErrors = VerificationResponse("vtok:1", listOf(connectError("FIRST"), connectError("SECOND")))
    val error = (answer { onResponse(call, Response.success(withErrors)) } as NetworkResponse.Failure).error
    assertEquals(
        Error(
            Code.USAGE_ERROR, resources.getString(R.string.sqip_developer_error_message, "first"),
            "buyer_verification_first", connectError("FIRST").toString()
        ), error
    )
  }

  @Test
  fun errorStatusReadsTheErrorBody() {
    // NOT_FOUND is taken over OTHER because only the first error is read, giving
    // buyer_verification_not_found.
    val refused = errorFor(400, """{"errors":[{"category":"C","code":"NOT_FOUND"},{"category":"C","code":"OTHER"}]}""")
    assertEquals("buyer_verification_not_found", refused.debugCode)

    // UNSUPPORTED_CLIENT_VERSION maps to UNSUPPORTED_SDK_VERSION with its own user and debug
    // messages, not USAGE_ERROR with the generic developer message.
    val unsupported = errorFor(400, """{"errors":[{"category":"C","code":"UNSUPPORTED_CLIENT_VERSION"}]}""")
    assertEquals(
        Error(
            Code.UNSUPPORTED_SDK_VERSION,
            resources.getString(R.string.sqip_error_message_unsupported_client_version),
            "buyer_verification_unsupported_client_version",
            resources.getString(R.string.sqip_debug_message_unsupported_client_version)
        ), unsupported
    )

    // An error status whose error list is empty still yields a USAGE_ERROR, with a debug code that
    // names the empty list.
    val emptyList = errorFor(500, """{"errors":[]}""")
    assertEquals(Code.USAGE_ERROR, emptyList.code)
    assertEquals("buyer_verification_unexpected_empty_response_error_list", emptyList.debugCode)

    // A body that is HTML or empty cannot be parsed as JSON and ends as
    // buyer_verification_unexpected_exception.
    assertEquals("buyer_verification_unexpected_exception", errorFor(502, "<html>").debugCode)
    assertEquals("buyer_verification_unexpected_exception", errorFor(502, "").debugCode)
  }

  @Test
  fun failuresGiveNoNetworkOrUnexpected() {
    // An IOException is treated as a lost network.
    val offline = (answer { onFailure(call, IOException("unreachable")) } as NetworkResponse.Failure).error
    assertEquals(Code.NO_NETWORK, offline.code)
    assertEquals(resources.getString(R.string.sqip_error_message_no_network), offline.message)

    // Any other throwable becomes a USAGE_ERROR whose debug message embeds the throwable's
    // toString(), here java.lang.IllegalStateException: broken.
    val broken = IllegalStateException("broken")
    assertEquals(
        Error(
            Code.USAGE_ERROR,
            resources.getString(R.string.sqip_developer_error_message, "unexpected_exception"),
            "buyer_verification_unexpected_exception",
            resources.getString(R.string.sqip_debug_message_unexpected, broken.toString())
        ),
        (answer { onFailure(call, broken) } as NetworkResponse.Failure).error
    )
  }
}
