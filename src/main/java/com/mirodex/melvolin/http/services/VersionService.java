package com.mirodex.melvolin.http.services;

import com.mirodex.melvolin.model.Version;

import w.d;
import w.l0.f;

/**
 * Supplies the call that loads the app version data.
 */
public interface VersionService {

    /**
     * Takes no arguments, so every call fetches the same JSON path.
     */
    @f("/mobile/android/android.json")
    d<Version> loadVersionData();
}
