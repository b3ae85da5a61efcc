/*
 * Builds Retrofit request and response body converters backed by Moshi JSON adapters. A factory
 * holds one Moshi instance plus three flags. For each type Retrofit asks about, it looks up an
 * adapter using the JsonQualifier annotations found among the supplied annotations, then wraps
 * that adapter in lenient, fail-on-unknown and serialize-nulls variants as the flags say. The
 * as... methods never mutate the factory; each returns a fresh factory with one flag set and the
 * others copied, so they can be chained in any order.
 */
package retrofit2.converter.moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/** A {@linkplain Converter.Factory converter} which uses Moshi. */
public final class MoshiConverterFactory extends Converter.Factory {
  /** Create an instance using a default {@link Moshi} instance for conversion. */
  public static MoshiConverterFactory create() {
    // A default Moshi built with no custom adapters registered.
    return create(new Moshi.Builder().build());
  }

  /** Create an instance using {@code moshi} for conversion. */
  public static MoshiConverterFactory create(Moshi moshi) {
    // Rejects null here so a missing Moshi fails when the factory is built rather than at the
    // first converter lookup.
    if (moshi == null) {
      throw new NullPointerException("moshi == null");
    }
    return new MoshiConverterFactory(moshi, false, false, false);
  }

  private static Set<? extends Annotation> getQualifiers(Annotation[] annotations) {
    Set<Annotation> result = null;
    for (Annotation annotation : annotations) {
      if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
        if (result == null) result = new LinkedHashSet<>();
        result.add(annotation);
      }
    }
    // The set is allocated only once a qualifier is found; with none, including an empty array,
    // the shared empty set is returned.
    return result != null ? Collections.unmodifiableSet(result) : Collections.emptySet();
  }

  private final Moshi moshi;
  private final boolean lenient;
  private final boolean failOnUnknown;
  private final boolean serializeNulls;

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    // Qualifiers come only from the parameter annotations; methodAnnotations is not consulted.
    JsonAdapter<Object> adapter = moshi.adapter(type, getQualifiers(annotations));
    // Each enabled flag wraps the previous adapter, so up to three decorators stack in the fixed
    // order lenient, failOnUnknown, serializeNulls.
    if (lenient) {
      adapter = adapter.lenient();
    }
    if (failOnUnknown) {
      adapter = adapter.failOnUnknown();
    }
    if (serializeNulls) {
      adapter = adapter.serializeNulls();
    }
    return new MoshiRequestBodyConverter<>(adapter);
  }

  @Override public Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] parameterAnnotations, Retrofit retrofit) {
    // Same decoration as requestBodyConverter, but the qualifiers are taken from
    // parameterAnnotations.
    JsonAdapter<Object> adapter = moshi.adapter(type, getQualifiers(parameterAnnotations));
    if (lenient) {
      adapter = adapter.lenient();
    }
    if (failOnUnknown) {
      adapter = adapter.failOnUnknown();
    }
    if (serializeNulls) {
      adapter = adapter.serializeNulls();
    }
    return new MoshiResponseBodyConverter<>(adapter);
  }

  /**
   * Return a new factory which uses {@linkplain JsonAdapter#lenient() lenient} type adapters.
   *
   * @see JsonAdapter#lenient()
   */
  public MoshiConverterFactory asLenient() {
    // Calling this on a factory that is already lenient yields an equivalent new factory.
    return new MoshiConverterFactory(moshi, true, failOnUnknown, serializeNulls);
  }

  /**
   * Return a new factory which calls {@link JsonAdapter#failOnUnknown() failOnUnknown} on all
   * adapters.
   *
   */
  public MoshiConverterFactory asFailOnUnknown() {
    return new MoshiConverterFactory(moshi, lenient, true, serializeNulls);
  }

  /**
   * Return a new factory which calls {@link JsonAdapter#serializeNulls() serializeNulls} on all
   * adapters.
   *
   */
  public MoshiConverterFactory asSerializeNulls() {
    return new MoshiConverterFactory(moshi, lenient, failOnUnknown, true);
  }

  /**
   * Private so that the public create(Moshi) is the only entry point, and it null-checks moshi.
   */
  private MoshiConverterFactory(
      Moshi moshi, boolean lenient, boolean failOnUnknown, boolean serializeNulls) {
    this.moshi = moshi;
    this.lenient = lenient;
    this.failOnUnknown = failOnUnknown;
    this.serializeNulls = serializeNulls;
  }
}
