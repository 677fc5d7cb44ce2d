package org.privirix.core.base.mvp;

/**
 * Receives the no-network and timeout notices a screen passes on from its presenter.
 */
public interface MVPLifecycleObserver {
    void onNoNetwork();
    void onTimeout();
}
