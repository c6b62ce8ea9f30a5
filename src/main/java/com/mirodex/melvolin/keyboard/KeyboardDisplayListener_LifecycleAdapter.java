package com.mirodex.melvolin.keyboard;

import o.n.f;
import o.n.h;
import o.n.m_2;
import o.n.r_2;

public class KeyboardDisplayListener_LifecycleAdapter implements f {
    public final KeyboardDisplayListener keyboardDisplayListener;

    public KeyboardDisplayListener_LifecycleAdapter(KeyboardDisplayListener keyboardDisplayListener) {
        this.keyboardDisplayListener = keyboardDisplayListener;
    }

    @Override
    public void callMethods(m_2 owner, h.a event, boolean onAny, r_2 logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == h.a.ON_PAUSE) {
            if (!hasLogger || logger.a("onLifecyclePause", 1)) {
                keyboardDisplayListener.onLifecyclePause();
            }
        }
    }
}
