/*
 * Single callback a component registers to hear that the host has paused.
 */
package com.syrivel.domain.event;

public interface OnPauseEventListener {

    void onPause();
}
