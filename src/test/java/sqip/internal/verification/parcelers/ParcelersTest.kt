/*
 * Round-trips verification parameters through a Parcel for each BuyerAction kind and checks that
 * an unknown action tag is refused. Each parcel is read back from position 0, and the read must
 * consume every byte that was written.
 */
package sqip.internal.verification.parcelers

import android.os.Parcel
import example.parameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sqip.BuyerAction
import sqip.Currency
import sqip.Money

@RunWith(RobolectricTestRunner::class)
class ParcelersTest {
  /**
   * Writing leaves the position at the end of the data, so it must be reset to 0 before reading.
   */
  private fun Parcel.rewound() = apply { setDataPosition(0) }

  @Test
  fun parametersComeBackEqualForEachAction() {
    listOf(
        BuyerAction.Store(),
        BuyerAction.Charge(Money(1_500, Currency.USD)),
        BuyerAction.ChargeAndStore(Money(20_000, Currency.GBP))
    ).forEach { action ->
      val parcel = Parcel.obtain()
      val sent = parameters("cnon:ok", action)
      BuyerVerificationParametersParcelable(sent).writeToParcel(parcel, 0)
      val read = BuyerVerificationParametersParcelable.createFromParcel(parcel.rewound())
      assertEquals(sent, read.params)
      // No bytes may be left over: otherwise the reader skipped something the writer wrote.
      assertEquals(0, parcel.dataAvail())
      parcel.recycle()
    }
  }

  @Test
  fun anUnknownActionTagIsRefused() {
    // The action is read from a leading string tag. A tag the parceler does not recognise must
    // throw rather than yield some action.
    val parcel = Parcel.obtain().apply { writeString("Refund") }
    assertThrows(RuntimeException::class.java) { BuyerActionParceler.create(parcel.rewound()) }
  }
}
