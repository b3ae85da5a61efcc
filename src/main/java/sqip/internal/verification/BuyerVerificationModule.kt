/*
 * Supplies what the component wires together: an IO dispatcher for the 3-D Secure setup, Moshi's
 * adapter for error bodies, a main-thread executor, a trace id and Retrofit's implementation of
 * the service interface. The executor's clock is uptime because Handler.postAtTime counts in that
 * base; wall-clock time would schedule tasks far in the future.
 */
package sqip.internal.verification

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import retrofit2.Retrofit
import sqip.internal.DelayedExecutor
import sqip.internal.MainThreadDelayedExecutor_Factory
import sqip.internal.SpeleoIdGenerator
import sqip.internal.verification.models.ConnectErrorResponse
import sqip.internal.verification.server.SquareThreeDsService
import suppliers.ValueSupplier

/** The providers that the generated `BuyerVerificationModule_*` factories call. */
object BuyerVerificationModule {
  fun backgroundDispatcher(): CoroutineDispatcher = Dispatchers.IO

  @JvmName("createErrorResponseAdapter")
  internal fun createErrorResponseAdapter(moshi: Moshi): JsonAdapter<ConnectErrorResponse> =
      moshi.adapter(ConnectErrorResponse::class.java)

  /** Runs tasks on the main thread. */
  fun delayedExecutor(): DelayedExecutor = MainThreadDelayedExecutor_Factory.newInstance(
      Handler(Looper.getMainLooper()), ValueSupplier { SystemClock.uptimeMillis() }
  )

  fun provideSpeleoId(generator: SpeleoIdGenerator) = generator.newId()

  fun squareThreeDsService(retrofit: Retrofit): SquareThreeDsService =
      retrofit.create(SquareThreeDsService::class.java)
}
