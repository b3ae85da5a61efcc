/*
 * Answers whether a network is up, which the client checks before each call so that it fails fast
 * when offline.
 */
package sqip.internal

import android.content.Context
import android.net.ConnectivityManager

/** Tells whether the device has an active network connection. */
internal class NetworkMonitor(context: Context) {
  private val connectivityManager =
      context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

  /**
   * With no active network the info is null, which counts as not connected.
   */
  @Suppress("DEPRECATION")
  fun isConnected() = connectivityManager.activeNetworkInfo?.isConnected == true
}
