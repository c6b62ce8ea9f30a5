/*
 * Wraps a fragment as a no-argument Kotlin function that returns that same fragment each time it
 * is invoked; super(0) declares zero parameters.
 */
package com.mirodex.melvolin.fragment;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Object> implements Function0<Object> {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override 
    public Object invoke() {
        return this.fragment;
    }
}
