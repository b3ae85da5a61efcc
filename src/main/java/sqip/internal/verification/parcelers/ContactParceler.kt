/*
 * Parcels a Contact as five strings, given name first. Parcel.writeString records a null, so
 * absent optional fields come back as null.
 */
package sqip.internal.verification.parcelers

import android.os.Parcel
import sqip.Contact
import sqip.internal.Parceler

/** Writes the contact's fields in the order [create] reads them. */
internal object ContactParceler : Parceler<Contact> {
  override fun create(parcel: Parcel): Contact = with(parcel) {
    Contact(readString()!!, readString(), readString(), readString(), readString())
  }

  override fun Contact.write(parcel: Parcel, flags: Int) {
    // Reordering this list alone would silently shift values into the wrong fields.
    listOf(givenName, familyName, email, city, countryCode).forEach(parcel::writeString)
  }
}
