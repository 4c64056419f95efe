/*
 * Routes every push through the handler's looper so that listeners run on that thread;
 * registration and delivery are inherited from AndroidEventBus.
 */
package com.syrivel.infrastructure.android.utils;

import android.os.Handler;
import android.os.Looper;
import com.syrivel.common.event.Event;

/**
 * An AndroidEventBus that delivers on the handler's thread: directly when pushed there, else
 * posted to it.
 */
public class HandlerEventBus extends AndroidEventBus {

    private final Handler handler;

    public HandlerEventBus(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void push(final Event<?> event) {
        // On the handler's own thread, delivery is synchronous. From any other thread, push
        // returns at once and the event is delivered later, in queue order.
        if (Looper.myLooper() == handler.getLooper()) {
            deliver(event);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }
}
