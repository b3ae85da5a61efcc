/*
 * Listener passed to Call.enqueue; onResult receives a value of type R.
 */
package sqip;

public interface Callback<R> {
    void onResult(R result);
}
