/*
 * Built by SmartActionFactory; execute runs the command against a Context.
 */
package com.syrivel.atouch.domain.smartaction;

import android.content.Context;

/**
 * One command of a smart-action URI, ready to run.
 */
public interface SmartAction {

    void execute(Context context);
}
