package com.desasdk.callback;

/**
 * Told when an action has been done.
 */
public interface OnAnyActionListener {
    void onSuccessful();
}
