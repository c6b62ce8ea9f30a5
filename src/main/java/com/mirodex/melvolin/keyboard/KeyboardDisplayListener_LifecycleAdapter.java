/*
 * Forwards lifecycle events to KeyboardDisplayListener, calling its pause handler for ON_PAUSE and
 * ignoring every other event.
 */
package com.mirodex.melvolin.keyboard;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class KeyboardDisplayListener_LifecycleAdapter implements GeneratedAdapter {
    public final KeyboardDisplayListener keyboardDisplayListener;

    public KeyboardDisplayListener_LifecycleAdapter(KeyboardDisplayListener keyboardDisplayListener) {
        this.keyboardDisplayListener = keyboardDisplayListener;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny are skipped, since the listener has no handler for all events.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            // With a logger present, the handler runs only if the logger approves the call;
            // without one it runs directly.
            if (!hasLogger || logger.approveCall("onLifecyclePause", 1)) {
                keyboardDisplayListener.onLifecyclePause();
            }
        }
    }
}
