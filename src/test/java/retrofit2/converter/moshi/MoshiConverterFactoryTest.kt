/*
 * Checks Retrofit's Moshi converter: requests become JSON with a UTF-8 content type, replies
 * become objects, and a reply body is closed whether parsing succeeds or fails. It also checks
 * that the serializeNulls, failOnUnknown and lenient options each reach the adapter in use.
 */
package retrofit2.converter.moshi

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Converter
import retrofit2.Retrofit

class MoshiConverterFactoryTest {
  /**
   * note has a default, so it may be absent from a reply, and a null note is left out unless nulls
   * are serialized.
   */
  data class Item(val name: String, val note: String? = null)

  private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
  private val retrofit = Retrofit.Builder().baseUrl("http://localhost/").build()

  @Suppress("UNCHECKED_CAST")
  private fun MoshiConverterFactory.requestBody(item: Item) =
      (requestBodyConverter(Item::class.java, arrayOf(), arrayOf(), retrofit)
          as Converter<Item, RequestBody>).convert(item)!!

  private fun MoshiConverterFactory.toJson(item: Item) =
      Buffer().also { requestBody(item).writeTo(it) }.readUtf8()

  private fun MoshiConverterFactory.fromJson(body: ResponseBody) =
      responseBodyConverter(Item::class.java, arrayOf(), retrofit)!!.convert(body)

  /** A body that tells whether it was closed. */
  private class Body(json: String) : ResponseBody() {
    private val source = Buffer().writeUtf8(json)
    // Set by close, so a test can see whether the converter closed the body.
    var closed = false
    override fun contentType() = MediaType.get("application/json")
    // -1 means the length is unknown.
    override fun contentLength() = -1L
    override fun source(): BufferedSource = source
    override fun close() {
      closed = true
    }
  }

  @Test
  fun requestBecomesJsonAndReplyBecomesObject() {
    val factory = MoshiConverterFactory.create(moshi)
    assertEquals("application/json; charset=UTF-8", factory.requestBody(Item("a")).contentType().toString())
    assertEquals("""{"name":"a"}""", factory.toJson(Item("a")))
    // The body starts with the UTF-8 byte order mark, which the converter must skip before reading
    // the JSON.
    val reply = Body("\uFEFF{\"name\":\"b\"}")
    assertEquals(Item("b"), factory.fromJson(reply))
    assertTrue(reply.closed)
  }

  @Test
  fun contentAfterTheValueIsRefusedAndTheBodyClosed() {
    // Anything after the first value makes the reply invalid, and the body must still be closed.
    val reply = Body("""{"name":"b"} {"name":"c"}""")
    assertThrows(JsonEncodingException::class.java) { MoshiConverterFactory.create(moshi).fromJson(reply) }
    assertTrue(reply.closed)
  }

  @Test
  fun eachFlagReachesTheAdapters() {
    val factory = MoshiConverterFactory.create(moshi)
    // Only with serializeNulls does the null note appear.
    assertEquals("""{"name":"a","note":null}""", factory.asSerializeNulls().toJson(Item("a")))
    assertThrows(JsonDataException::class.java) {
      factory.asFailOnUnknown().fromJson(Body("""{"name":"b","other":1}"""))
    }
    // Without failOnUnknown, the extra key is ignored.
    assertEquals(Item("b"), factory.fromJson(Body("""{"name":"b","other":1}""")))
    // Lenient parsing accepts the unquoted name and the single-quoted string.
    assertEquals(Item("b"), factory.asLenient().fromJson(Body("{name:'b'}")))
  }
}
