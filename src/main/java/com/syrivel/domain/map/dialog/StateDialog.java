/*
 * Saves the dialog's form into a bundle and fills it again from one, so restoreState expects what
 * saveState wrote.
 */
package com.syrivel.domain.map.dialog;

import com.syrivel.domain.map.utils.IBundle;

/**
 * A dialog whose form can be saved into a bundle and filled again from it.
 */
public interface StateDialog extends Dialog {

    void saveState(IBundle bundle);

    void restoreState(IBundle bundle);
}
