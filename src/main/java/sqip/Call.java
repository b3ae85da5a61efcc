/*
 * Cloneable handle to an operation that can run synchronously, run via a callback, or be canceled.
 */
package sqip;

import nullness.NeverNull;

public interface Call<T> extends Cloneable {
    T execute();

    void enqueue(@NeverNull Callback<T> callback);

    boolean isExecuted();

    void cancel();

    boolean isCanceled();

    @NeverNull
    Call<T> clone();
}
