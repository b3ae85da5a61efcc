package sqip.internal.verification.parcelers

import android.os.Parcel
import sqip.SquareIdentifier
import sqip.VerificationParameters

/**
 * Named arguments are evaluated in call-site order, so this order must match the order the fields
 * were written.
 */
internal fun Parcel.readVerifyBuyerParams() = VerificationParameters(
    paymentSourceId = readString()!!,
    buyerAction = BuyerActionParceler.create(this),
    locationToken = SquareIdentifier.LocationToken(readString()!!),
    contact = ContactParceler.create(this)
)
