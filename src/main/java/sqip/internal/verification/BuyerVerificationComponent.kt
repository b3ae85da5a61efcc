/*
 * Builds a fresh object graph each time the activity is created. One Moshi instance serves both
 * Retrofit's converter and the error adapter, and Retrofit points at the server URL resource.
 * Controllers are built from the client provider, the module's factories and the resources. inject
 * hands the controller factory and a single event logger to the activity.
 */
package sqip.internal.verification

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import sqip.internal.DeviceInfo
import sqip.internal.NetworkMonitor
import sqip.internal.R
import sqip.internal.SpeleoIdGenerator_Factory
import sqip.internal.event.EventLogger
import sqip.internal.verification.server.RealSquareThreeDsClient_Factory

/** Builds the object graph from the generated factories, and injects the activity. */
internal class BuyerVerificationComponent(context: Context) {
  private val resources = context.resources
  private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
  /**
   * Retrofit rejects a base URL whose path does not end in a slash, so the resource must keep its
   * slash.
   */
  private val retrofit = Retrofit.Builder()
      .baseUrl(resources.getString(R.string.sqip_verification_server_url))
      .addConverterFactory(MoshiConverterFactory.create(moshi))
      .build()
  private val eventLogger = EventLogger()

  /**
   * The client takes the trace id as a plain string, so all calls from one client share it.
   */
  val client = RealSquareThreeDsClient_Factory.create(
      BuyerVerificationModule_CreateErrorResponseAdapterFactory.create { moshi },
      BuyerVerificationModule_SquareThreeDsServiceFactory.create { retrofit },
      Provider { NetworkMonitor(context) },
      Provider { resources },
      Provider { DeviceInfo(context) },
      BuyerVerificationModule_ProvideSpeleoIdFactory.create(SpeleoIdGenerator_Factory.create())
  )
  private val controllerFactory = BuyerVerificationControllerFactory_Factory.create {
    BuyerVerificationController(
        client.get(),
        BuyerVerificationModule_BackgroundDispatcherFactory.create().get(),
        BuyerVerificationModule_DelayedExecutorFactory.create().get(),
        resources
    )
  }

  fun inject(activity: BuyerVerificationActivity) =
      BuyerVerificationActivity_MembersInjector.create(controllerFactory) { eventLogger }
          .injectMembers(activity)
}
