package com.mirodex.melvolin.fragment;

import androidx.fragment.app.Fragment;

/**
 * Supplies this fragment as the owner whose ViewModelStore holds the view model.
 */
public final class FragmentProvider extends k4.j_2 implements j4.a_2 {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override 
    public Object a() {
        return this.fragment;
    }
}
