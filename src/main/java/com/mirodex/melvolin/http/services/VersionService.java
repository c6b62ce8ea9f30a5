package com.mirodex.melvolin.http.services;

import com.mirodex.melvolin.model.Version;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Supplies the call that loads the app version data.
 */
public interface VersionService {

    /**
     * Takes no arguments, so every call fetches the same JSON path.
     */
    @GET("/mobile/android/android.json")
    Call<Version> loadVersionData();
}
