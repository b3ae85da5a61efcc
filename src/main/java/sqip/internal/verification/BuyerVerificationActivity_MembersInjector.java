/*
 * Dagger members injector for BuyerVerificationActivity. It holds two providers, and each
 * injectMembers call takes one controller factory and one event logger from them and writes each
 * into the activity's fields. The static inject methods do the field writes, so they can also be
 * called on their own with values that are already built.
 */
package sqip.internal.verification;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import sqip.internal.event.EventLogger;

@DaggerGenerated
@QualifierMetadata
public final class BuyerVerificationActivity_MembersInjector implements MembersInjector<BuyerVerificationActivity> {
  /**
   * Supplies the value stored in the activity's viewModelFactory field, and is asked once per
   * injectMembers call.
   */
  private final Provider<BuyerVerificationControllerFactory> viewModelFactoryProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public BuyerVerificationActivity_MembersInjector(
      Provider<BuyerVerificationControllerFactory> viewModelFactoryProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<BuyerVerificationActivity> create(
      Provider<BuyerVerificationControllerFactory> viewModelFactoryProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new BuyerVerificationActivity_MembersInjector(viewModelFactoryProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(BuyerVerificationActivity instance) {
    // The fields are filled in this order, so if the first provider throws, eventLogger stays
    // unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  @InjectedFieldSignature("sqip.internal.verification.BuyerVerificationActivity.viewModelFactory")
  public static void injectViewModelFactory(BuyerVerificationActivity instance,
      BuyerVerificationControllerFactory viewModelFactory) {
    // This is a direct field write, so the field must be visible from this package, not private.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("sqip.internal.verification.BuyerVerificationActivity.eventLogger")
  public static void injectEventLogger(BuyerVerificationActivity instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
