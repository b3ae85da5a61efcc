/*
 * Supplies a DelayedExecutor from the module object, using a stateless factory with one shared
 * instance.
 */
package sqip.internal.verification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import sqip.internal.DelayedExecutor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BuyerVerificationModule_DelayedExecutorFactory implements Factory<DelayedExecutor> {
  @Override
  public DelayedExecutor get() {
    // Nothing is cached: every get() asks the module again, so whether callers share one executor
    // is decided by the module.
    return delayedExecutor();
  }

  public static BuyerVerificationModule_DelayedExecutorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DelayedExecutor delayedExecutor() {
    // A null returned by the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(BuyerVerificationModule.INSTANCE.delayedExecutor());
  }

  private static final class InstanceHolder {
    private static final BuyerVerificationModule_DelayedExecutorFactory INSTANCE = new BuyerVerificationModule_DelayedExecutorFactory();
  }
}
