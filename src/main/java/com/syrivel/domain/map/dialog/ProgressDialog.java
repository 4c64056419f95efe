/*
 * A dialog that can also be taken down again with dismiss.
 */
package com.syrivel.domain.map.dialog;

public interface ProgressDialog extends Dialog {

    void dismiss();
}
