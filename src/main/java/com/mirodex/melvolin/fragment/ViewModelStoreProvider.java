package com.mirodex.melvolin.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends k4.j_2 implements j4.a_2 {
    public final j4.a_2 ownerProducer;

    public ViewModelStoreProvider(j4.a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    /**
     * The owner is fetched on every call, not captured. It must implement ViewModelStoreOwner, or
     * the cast throws.
     */
    @Override 
    public Object a() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.a()).getViewModelStore();
        return viewModelStore;
    }
}
