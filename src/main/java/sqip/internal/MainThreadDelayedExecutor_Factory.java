/*
 * Dagger factory that builds a new MainThreadDelayedExecutor on every get() call, taking a Handler
 * and a Long-valued supplier from its two providers. The empty scope metadata means nothing is
 * cached here. create() only stores the providers, and newInstance() lets callers construct the
 * executor directly from already-resolved values.
 */
package sqip.internal;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import suppliers.ValueSupplier;

import javax.inject.Provider;

@DaggerGenerated @QualifierMetadata @ScopeMetadata
public final class MainThreadDelayedExecutor_Factory implements Factory<MainThreadDelayedExecutor> {
  private final Provider<Handler> handlerProvider;

  private final Provider<ValueSupplier<Long>> nowProvider;

  public MainThreadDelayedExecutor_Factory(
      Provider<Handler> handlerProvider, Provider<ValueSupplier<Long>> nowProvider) {
    this.handlerProvider = handlerProvider;
    this.nowProvider = nowProvider;
  }

  @Override
  public MainThreadDelayedExecutor get() {
    // Both providers are queried on every call, handler first and then now, so each executor gets
    // freshly provided dependencies.
    return newInstance(handlerProvider.get(), nowProvider.get());
  }

  public static MainThreadDelayedExecutor_Factory create(Provider<Handler> handlerProvider,
      Provider<ValueSupplier<Long>> nowProvider) {
    return new MainThreadDelayedExecutor_Factory(handlerProvider, nowProvider);
  }

  /**
   * Bypasses the providers entirely; the caller supplies the handler and the supplier.
   */
  public static MainThreadDelayedExecutor newInstance(Handler handler, ValueSupplier<Long> now) {
    return new MainThreadDelayedExecutor(handler, now);
  }
}
