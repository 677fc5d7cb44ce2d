package org.privirix.core.base.mvp;

/**
 * No-op observer; subclass it and override only the callback that is needed.
 */
public class SimpleMVPLifecycleObserver implements MVPLifecycleObserver{

    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onTimeout() {

    }
}
