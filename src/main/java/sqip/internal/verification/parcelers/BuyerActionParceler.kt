/*
 * Reads and writes a BuyerAction in a Parcel. It writes a type tag string, and for Charge and
 * ChargeAndStore it then writes the amount as an Int and the currency's enum name. create reads
 * these values back in the same order.
 */
package sqip.internal.verification.parcelers

import android.os.Parcel
import sqip.BuyerAction
import sqip.Currency
import sqip.Money
import sqip.internal.Parceler

internal object BuyerActionParceler : Parceler<BuyerAction> {
  override fun create(parcel: Parcel): BuyerAction =
      with(parcel) {
        // A null or unknown tag throws, so the parcel must have been written by write below.
        when (readString()) {
          "Store" -> BuyerAction.Store()

          "Charge" -> {
            val money = Money(readInt(), Currency.valueOf(readString()!!))
            BuyerAction.Charge(money)
          }

          "ChargeAndStore" -> {
            val money = Money(readInt(), Currency.valueOf(readString()!!))
            BuyerAction.ChargeAndStore(money)
          }

          else -> throw RuntimeException("BuyerAction must be one of Store, Charge, or ChargeAndStore")
        }
      }

  override fun BuyerAction.write(parcel: Parcel, flags: Int) {
    val action = this
    with(parcel) {
      // key is the last string written: for Store it is the tag itself, and for the charge cases
      // it is the currency name, written after the tag and the amount.
      val key = when (action) {
        is BuyerAction.Store -> "Store"

        is BuyerAction.Charge -> {
          writeString("Charge")
          writeInt(action.money.amount)
          action.money.currencyCode.name
        }

        is BuyerAction.ChargeAndStore -> {
          writeString("ChargeAndStore")
          writeInt(action.money.amount)
          action.money.currencyCode.name
        }

        else -> return
      }
      writeString(key)
    }
  }
}
