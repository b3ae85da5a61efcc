/*
 * Holds what the app asks to have verified: the payment source, the buyer action, the location and
 * the buyer's contact. The client maps the action to STORE, CHARGE or CHARGE_AND_STORE, and it
 * sends an amount only for the two charge actions.
 */
package sqip

/** What the app is about to do with the payment source that the buyer is verified for. */
sealed class BuyerAction {
  /**
   * Every Store equals every other Store and hashes to 0, so parameters that hold a Store compare
   * by their other fields.
   */
  class Store : BuyerAction() {
    override fun equals(other: Any?) = other is Store
    override fun hashCode() = 0
    override fun toString() = "Store"
  }

  data class Charge(val money: Money) : BuyerAction()

  data class ChargeAndStore(val money: Money) : BuyerAction()
}

/** An amount in the smallest unit of its currency (cents for USD). */
data class Money(val amount: Int, val currencyCode: Currency)

/** ISO 4217 currency codes, read by name. */
enum class Currency { AUD, CAD, EUR, GBP, JPY, USD }

sealed class SquareIdentifier {
  data class LocationToken(val value: String) : SquareIdentifier()
}

/** The buyer's details that the verification server is sent. */
data class Contact(
  val givenName: String,
  val familyName: String? = null,
  val email: String? = null,
  val city: String? = null,
  val countryCode: String? = null
)

data class VerificationParameters(
  val paymentSourceId: String,
  val buyerAction: BuyerAction,
  val locationToken: SquareIdentifier.LocationToken,
  val contact: Contact
)
