/*
 * Takes pause and resume listeners through two overloads, chosen by the listener's type.
 */
package com.syrivel.domain.event;

/**
 * Keeps the listeners that the host calls when it pauses and resumes.
 */
public interface IEventListenerRegister {

    void registerListener(OnPauseEventListener listener);

    void registerListener(OnResumeEventListener listener);
}
