/*
 * Moves VerificationParameters through a Parcel. writeToParcel writes the payment source id, the
 * buyer action, the location token value and the contact in a fixed order, and CREATOR rebuilds
 * the parameters by having readVerifyBuyerParams read them in that same order.
 */
package sqip.internal.verification.parcelers

import android.os.Parcel
import android.os.Parcelable
import sqip.SquareIdentifier
import sqip.VerificationParameters

/**
 * Named arguments are evaluated in the order they are written, and each read takes the parcel's
 * next value, so reordering these arguments would misalign the fields.
 */
internal fun Parcel.readVerifyBuyerParams() = VerificationParameters(
    paymentSourceId = readString()!!,
    buyerAction = BuyerActionParceler.create(this),
    locationToken = SquareIdentifier.LocationToken(readString()!!),
    contact = ContactParceler.create(this)
)

/** Carries the parameters in the intent to the verification activity. */
internal class BuyerVerificationParametersParcelable(
  val params: VerificationParameters
) : Parcelable {
  /** Writes the fields in the order [readVerifyBuyerParams] reads them. */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(params.paymentSourceId)
    with(BuyerActionParceler) { params.buyerAction.write(parcel, flags) }
    parcel.writeString(params.locationToken.value)
    with(ContactParceler) { params.contact.write(parcel, flags) }
  }

  override fun describeContents() = 0

  companion object CREATOR : Parcelable.Creator<BuyerVerificationParametersParcelable> {
    override fun createFromParcel(parcel: Parcel) =
        BuyerVerificationParametersParcelable(parcel.readVerifyBuyerParams())

    override fun newArray(size: Int) = arrayOfNulls<BuyerVerificationParametersParcelable>(size)
  }
}
