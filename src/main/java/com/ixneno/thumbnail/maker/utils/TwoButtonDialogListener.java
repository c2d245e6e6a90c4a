/*
 * Callback pair for a two-button dialog: onOk carries a boolean, onCancel carries nothing.
 */
package com.ixneno.thumbnail.maker.utils;

public interface TwoButtonDialogListener {
    void onOk(boolean isClickOk);
    void onCancel();
}
