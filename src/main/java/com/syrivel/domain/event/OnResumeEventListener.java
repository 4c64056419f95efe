/*
 * Single callback a component registers to hear that the host has resumed.
 */
package com.syrivel.domain.event;

public interface OnResumeEventListener {

    void onResume();
}
