// Stand-in for the verification server, which can't be had here. It serves the three routes of
// SquareThreeDsService from the tokens it issues and keeps in memory: create checks the required
// fields, authenticate asks for a challenge when a charge reaches CHALLENGE_AMOUNT, and update
// takes the challenge's outcome for a token it knows.
package verificationserver

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class VerificationServer private constructor(private val server: HttpServer) {
  private class Verification(val amount: Int?)

  private val verifications = ConcurrentHashMap<String, Verification>()
  private val json = Moshi.Builder().build().adapter<Map<String, Any?>>(
      Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
  )

  init {
    server.createContext("/v2/analytics/verifications") { exchange ->
      try {
        exchange.answer(route(exchange))
      } finally {
        exchange.close()
      }
    }
    server.start()
  }

  fun stop() = server.stop(0)

  private fun route(exchange: HttpExchange): Pair<Int, Map<String, Any?>> {
    exchange.requestHeaders.getFirst("X-Speleo-Trace-Id")
        ?: return 400 to error("MISSING_REQUIRED_PARAMETER", "X-Speleo-Trace-Id")
    val body = json.fromJson(exchange.requestBody.reader().readText()) ?: emptyMap()
    val path = exchange.requestURI.path.removePrefix("/v2/analytics/verifications")
    val token = path.removePrefix("/").removeSuffix("/three-ds-authentication")
    return when {
      exchange.requestMethod == "POST" && path.isEmpty() -> create(body)
      exchange.requestMethod != "PUT" || token.isEmpty() -> 404 to error("NOT_FOUND", "path")
      else -> {
        val verification = verifications[token] ?: return 404 to error("NOT_FOUND", "token")
        if (path.endsWith("/three-ds-authentication")) authenticate(verification)
        else update(token, body)
      }
    }
  }

  private fun create(body: Map<String, Any?>): Pair<Int, Map<String, Any?>> {
    val charges = body["intent"] != "STORE"
    val amount = (body["amount_money"] as? Map<*, *>)?.get("amount") as? Double
    val contact = body["billing_contact"] as? Map<*, *>
    val missing = listOf(
        "payment_source_id" to body["payment_source_id"],
        "location_id" to body["location_id"],
        "intent" to body["intent"],
        "billing_contact.given_name" to contact?.get("given_name"),
        "amount_money.amount" to if (charges) amount else 0
    ).firstOrNull { (_, value) -> value == null || value == "" }
    if (missing != null) return 400 to error("MISSING_REQUIRED_PARAMETER", missing.first)
    val token = "vtok:" + UUID.randomUUID()
    verifications[token] = Verification(amount?.toInt()?.takeIf { charges })
    return 200 to mapOf("token" to token)
  }

  private fun authenticate(verification: Verification): Pair<Int, Map<String, Any?>> {
    val challenge = (verification.amount ?: 0) >= CHALLENGE_AMOUNT
    return 200 to mapOf(
        "three_ds_trans_status" to if (challenge) "C" else "Y",
        "three_ds_server_trans_id" to UUID.randomUUID().toString(),
        "acs_trans_id" to if (challenge) UUID.randomUUID().toString() else null
    )
  }

  private fun update(token: String, body: Map<String, Any?>): Pair<Int, Map<String, Any?>> {
    body["three_ds_trans_status"] as? String
        ?: return 400 to error("MISSING_REQUIRED_PARAMETER", "three_ds_trans_status")
    return 200 to mapOf("token" to token)
  }

  private fun error(code: String, field: String) = mapOf(
      "errors" to listOf(
          mapOf(
              "category" to "INVALID_REQUEST_ERROR", "code" to code,
              "detail" to "$field is missing or unknown.", "field" to field
          )
      )
  )

  private fun HttpExchange.answer(reply: Pair<Int, Map<String, Any?>>) {
    val bytes = json.toJson(reply.second).toByteArray()
    responseHeaders.add("Content-Type", "application/json")
    sendResponseHeaders(reply.first, bytes.size.toLong())
    responseBody.write(bytes)
  }

  companion object {
    /** A charge of this many smallest currency units or more asks for a challenge. */
    const val CHALLENGE_AMOUNT = 10_000

    /** Serves on the host and port of [url], the verification server address setting. */
    fun start(url: String): VerificationServer {
      val uri = URI(url)
      return VerificationServer(HttpServer.create(InetSocketAddress(uri.host, uri.port), 0))
    }
  }
}

/** Serves until stopped, on the address given as the first argument. */
fun main(args: Array<String>) {
  VerificationServer.start(args[0])
}
