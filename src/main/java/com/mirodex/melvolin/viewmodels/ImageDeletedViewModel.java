/*
 * Carries a deleted Photo as an Event through a LiveData that is created eagerly, so observers can
 * attach at once.
 */
package com.mirodex.melvolin.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import event.Event;

import com.mirodex.melvolin.model.frontend.Photo;

public final class ImageDeletedViewModel extends ViewModel {
    public MutableLiveData<Event<Photo>> deletedImageLiveData = new MutableLiveData<>();
}
