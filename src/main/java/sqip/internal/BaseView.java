package sqip.internal;

/**
 * Base interface for MVP views.
 */
public interface BaseView<T> {
    /**
     * Each view receives its presenter of type T through this call.
     */
    void setPresenter(T presenter);
}
