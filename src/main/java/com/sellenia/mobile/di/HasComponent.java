package com.sellenia.mobile.di;

/**
 * Interface representing a contract for clients that contains a component
 * for dependency injection.
 */
public interface HasComponent<C> {
    /**
     * Returns the component that performs this client's injections, typed as C.
     */
    C getComponent();
}
