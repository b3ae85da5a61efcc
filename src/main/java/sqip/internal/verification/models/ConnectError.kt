/*
 * Models the server's error entries and reduces each entry's code string to a small enum.
 */
package sqip.internal.verification.models

/** One error in the verification server's `errors` list. */
internal data class ConnectError(
  val category: String,
  val code: String,
  val detail: String? = null,
  val field: String? = null
) {
  /**
   * The match is exact and case-sensitive: UNSUPPORTED_CLIENT_VERSION maps to itself, while
   * unsupported_client_version or any new code gives UNKNOWN.
   */
  fun codeAsEnum() = Code.values().firstOrNull { it.name == code } ?: Code.UNKNOWN

  /** The codes that the SDK treats apart; every other code is [UNKNOWN]. */
  enum class Code { UNSUPPORTED_CLIENT_VERSION, UNKNOWN }
}

/** The body of a reply with an error status. */
internal data class ConnectErrorResponse(val errors: List<ConnectError>?)
