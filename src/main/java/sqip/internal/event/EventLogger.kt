/*
 * Writes each event's toString at info level under the SqipEvent tag, which is the tag the example
 * reads back.
 */
package sqip.internal.event

import android.util.Log

/** Records each event in the Android log. */
class EventLogger {
  fun log(event: IapEvent) {
    Log.i("SqipEvent", event.toString())
  }
}
