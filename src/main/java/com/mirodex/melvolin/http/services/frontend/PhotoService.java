package com.mirodex.melvolin.http.services.frontend;

import com.mirodex.melvolin.model.dto.RotateRequest;
import com.mirodex.melvolin.model.dto.RotateResponse;

import w.d;
import w.l0.a;
import w.l0.o_2;

public interface PhotoService {


    /**
     * Sends one RotateRequest object, unlike the calls that pass each field separately.
     */
    @o_2("photo/rotate")
    d<RotateResponse> rotateImage(@a RotateRequest request);

}
