package org.privirix.core.base.mvp;

/**
 * Lets other objects register to be told when a screen reports no network or a timeout.
 */
public interface MVPLifecycleObservable {
    void registerMVPLifecycleObserver(MVPLifecycleObserver observer);
}
