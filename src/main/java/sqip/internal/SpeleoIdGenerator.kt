package sqip.internal

import java.util.UUID

/** Makes the trace ids sent in the X-Speleo-Trace-Id header. */
class SpeleoIdGenerator {
  /** A new id on each call. */
  fun newId(): String = UUID.randomUUID().toString()
}
