/*
 * Defines the JSON bodies exchanged with the verification server. The property names are the wire
 * keys, hence snake_case, and a reply without an errors key parses with the null default.
 */
package sqip.internal.verification.server

import com.squareup.moshi.Json
import sqip.internal.DeviceInfo
import sqip.internal.verification.models.ConnectError

/** A reply that may carry an `errors` list even with a success status. */
internal interface ResponseWithErrors {
  val errors: List<ConnectError>?
}

internal data class CreateVerificationRequest(
  val payment_source_id: String,
  val location_id: String,
  /** STORE, CHARGE or CHARGE_AND_STORE. */
  val intent: String,
  val amount_money: AmountMoney?,
  val billing_contact: BillingContact,
  val device: DeviceInfo
) {
  /**
   * The amount is in the currency's smallest unit, and the currency is the Currency constant's
   * name, such as USD.
   */
  data class AmountMoney(val amount: Int, val currency: String)

  data class BillingContact(
    val given_name: String,
    val family_name: String?,
    val email: String?,
    val city: String?,
    val country_code: String?
  )
}

internal data class VerificationResponse(
  val token: String,
  override val errors: List<ConnectError>? = null
) : ResponseWithErrors

/** The 3-D Secure transaction's data, from the 3-D Secure SDK. */
internal data class ThreeDsAuthenticateRequest(
  val sdk_trans_id: String,
  val sdk_app_id: String,
  val device_data: String
)

/**
 * The controller branches on the status: Y passes, C starts a challenge and N fails.
 */
internal data class ThreeDsAuthenticateResponse(
  val three_ds_trans_status: TransStatus,
  val three_ds_server_trans_id: String,
  /** The issuer's transaction id, given where a challenge is asked for. */
  val acs_trans_id: String? = null,
  override val errors: List<ConnectError>? = null
) : ResponseWithErrors {
  enum class TransStatus(val value: String) {
    @Json(name = "Y") AUTHENTICATED("Y"),
    @Json(name = "C") CHALLENGE_REQUIRED("C"),
    @Json(name = "N") NOT_AUTHENTICATED("N")
  }
}

/** The outcome of the challenge: the transaction status that the 3-D Secure SDK reported. */
internal data class UpdateVerificationRequest(val three_ds_trans_status: String)
