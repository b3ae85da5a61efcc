/*
 * Lets parcelables delegate a type's fields; create must read back exactly what write wrote.
 */
package sqip.internal

import android.os.Parcel

/** Reads a [T] from a parcel, and writes one in the same order. */
internal interface Parceler<T> {
  fun create(parcel: Parcel): T

  fun T.write(parcel: Parcel, flags: Int)
}
