/*
 * Reads the manufacturer, model and Android release from Build, and the package name from the
 * context; the snake_case names become the JSON keys when Moshi writes the create request.
 */
package sqip.internal

import android.content.Context
import android.os.Build

/** The device facts that the create request sends. */
internal data class DeviceInfo(
  val manufacturer: String,
  val model: String,
  val os_version: String,
  val app_id: String
) {
  constructor(context: Context) :
      this(Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, context.packageName)
}
