package com.dravedex.simplechat.tools.interfaces;

/**
 * isEditable tells whether the page supports editing; isEditMode is the current state flipped by
 * toggleEditMode.
 */
public interface EditablePage {
    boolean isEditable();

    boolean isEditMode();

    void toggleEditMode();
}
