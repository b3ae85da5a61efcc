/*
 * Stateless Dagger factory for SpeleoIdGenerator; one shared factory instance is created lazily
 * through a holder class.
 */
package sqip.internal;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated @QualifierMetadata @ScopeMetadata("javax.inject.Singleton")
public final class SpeleoIdGenerator_Factory implements Factory<SpeleoIdGenerator> {
  /**
   * JVM class initialization creates INSTANCE once, on the first call to create().
   */
  private static final class InstanceHolder {
    private static final SpeleoIdGenerator_Factory INSTANCE = new SpeleoIdGenerator_Factory();
  }

  @Override
  public SpeleoIdGenerator get() {
    // Constructs a new generator on each call; this factory does no caching despite the Singleton
    // scope metadata.
    return newInstance();
  }

  public static SpeleoIdGenerator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SpeleoIdGenerator newInstance() {
    return new SpeleoIdGenerator();
  }
}
