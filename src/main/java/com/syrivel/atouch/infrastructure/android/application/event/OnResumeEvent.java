package com.syrivel.atouch.infrastructure.android.application.event;

/**
 * Posted on the application's bus when a page resumes.
 */
public class OnResumeEvent {
}
