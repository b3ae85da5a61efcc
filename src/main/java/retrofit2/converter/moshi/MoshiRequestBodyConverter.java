/*
 * Serializes a value to JSON in an in-memory buffer through the adapter, then wraps the bytes as a
 * request body typed application/json with UTF-8.
 */
package retrofit2.converter.moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

final class MoshiRequestBodyConverter<T> implements Converter<T, RequestBody> {
  /**
   * Parsed once and shared by every converter instance.
   */
  private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

  private final JsonAdapter<T> adapter;

  MoshiRequestBodyConverter(JsonAdapter<T> adapter) {
    this.adapter = adapter;
  }

  @Override public RequestBody convert(T value) throws IOException {
    Buffer buffer = new Buffer();
    JsonWriter writer = JsonWriter.of(buffer);
    adapter.toJson(writer, value);
    // The whole JSON is written before the body is created, and readByteString drains the buffer
    // into an immutable snapshot.
    return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
  }
}
