// Stand-in for the 3-D Secure SDK, which can't be had here: it checks the device and app for its
// security warnings and gives a transaction's data, but renders no challenge and reaches no issuer.
package sqip.internal.verification.threeds

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.util.UUID
import sqip.internal.verification.threeds.security.Warning
import sqip.internal.verification.threeds.security.Warning.Severity
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.CompletionEvent

class ThreeDS2Service(private val context: Context) {
  /** Found when the service is set up. */
  val warnings: List<Warning> = listOfNotNull(
      Warning("SW02", "The device is an emulator.", Severity.HIGH).takeIf {
        Build.FINGERPRINT.startsWith("generic") ||
            Build.HARDWARE in setOf("goldfish", "ranchu", "robolectric")
      },
      Warning("SM02", "The app is debuggable.", Severity.MEDIUM).takeIf {
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
      }
  )

  /**
   * Takes no arguments, unlike the EMV 3-D Secure SDK, whose createTransaction takes a directory
   * server id and a message version.
   */
  fun createTransaction() = Transaction(context)

  class Transaction(context: Context) {
    val sdkTransactionId = UUID.randomUUID().toString()
    val sdkAppId: String = context.packageName
    // Plain text in this stub, whereas the EMV 3-D Secure SDK gives the device data encrypted.
    val deviceData = "${Build.MANUFACTURER};${Build.MODEL};${Build.VERSION.SDK_INT}"

    /**
     * Answers [receiver] on the main thread: cancelled when the buyer has left [activity],
     * else completed with the buyer passed.
     */
    fun doChallenge(
      activity: Activity,
      acsTransactionId: String,
      receiver: ChallengeStatusReceiver
    ) {
      Handler(Looper.getMainLooper()).post {
        if (activity.isFinishing) receiver.cancelled()
        else receiver.completed(CompletionEvent(sdkTransactionId, "Y"))
      }
    }
  }
}
