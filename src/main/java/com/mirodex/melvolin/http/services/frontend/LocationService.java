package com.mirodex.melvolin.http.services.frontend;

import com.mirodex.melvolin.model.frontend.LocationTypeAhead;

import java.util.List;

import m5.b_2;

import o5.f_2;
import o5.s_2;

/**
 * Location typeahead endpoint; the input string fills the {input} segment of the request path.
 */
public interface LocationService {

    @f_2("location/typeahead/{input}")
    b_2<List<LocationTypeAhead>> basicTypeahead(@s_2("input") String input);
}
