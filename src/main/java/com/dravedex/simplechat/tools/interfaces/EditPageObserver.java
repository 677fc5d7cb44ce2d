package com.dravedex.simplechat.tools.interfaces;

/**
 * Receives the page whose edit mode changed.
 */
public interface EditPageObserver {
    void onEditPageModeChanged(EditablePage editablePage);
}
