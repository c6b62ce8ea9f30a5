/*
 * A single PUT call that sends a RotateRequest as the request body to photo/rotate and parses a
 * RotateResponse.
 */
package com.mirodex.melvolin.http.services.frontend;

import com.mirodex.melvolin.model.dto.RotateRequest;
import com.mirodex.melvolin.model.dto.RotateResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;

public interface PhotoService {


    @PUT("photo/rotate")
    Call<RotateResponse> rotateImage(@Body RotateRequest request);

}
