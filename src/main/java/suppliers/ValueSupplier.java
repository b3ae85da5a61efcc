/*
 * Lets the executor read the clock anew at each post.
 */
package suppliers;

/** A value read on demand: each call to get() reads it anew. */
public interface ValueSupplier<T> {
  T get();
}
