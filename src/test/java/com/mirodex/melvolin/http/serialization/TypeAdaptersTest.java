/*
 * Sends JSON strings through the response converter made by JsonConverterFactory and checks the
 * objects it builds. The tests cover numbers and flags written as strings, blank numbers read as
 * zero, and enum names matched regardless of case, with unknown names falling back to None.
 * Strings that are not whole numbers for an int field, or not numbers at all, must throw
 * NumberFormatException.
 */
package com.mirodex.melvolin.http.serialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.di.providers2.JsonConverterFactory;
import app.di.providers2.NetworkModule;
import com.mirodex.melvolin.model.CemeteryRadiusSearchCriteria;
import com.mirodex.melvolin.model.PhotoRequestStatus;
import com.mirodex.melvolin.model.frontend.dto.PhotoRequestsDto;
import java.lang.annotation.Annotation;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.converter.gson.GsonConverterFactory;

/** Replies go through the Gson that JsonConverterFactory builds with the project's type adapters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TypeAdaptersTest {

    @SuppressWarnings("unchecked")
    private static <T> T read(Class<T> type, String json) throws Exception {
        // Casts on the assumption that get() returns a GsonConverterFactory; the null Retrofit
        // argument is accepted because that factory builds converters from its Gson alone.
        GsonConverterFactory factory = (GsonConverterFactory) new JsonConverterFactory(new NetworkModule()).get();
        return (T) factory.responseBodyConverter(type, new Annotation[0], null)
                .convert(ResponseBody.create(json, MediaType.get("application/json")));
    }

    @Test
    public void readsFlagsAndNumbersAsTheOldStackWritesThem() throws Exception {
        // "42" is read into an int, and "Y" reads as true.
        PhotoRequestsDto yes = read(PhotoRequestsDto.class, "{\"total\":\"42\",\"hasMoreRows\":\"Y\",\"photoRequests\":[]}");
        assertEquals(42, yes.getTotal());
        assertTrue(yes.getHasMoreRows());
        // A blank total reads as 0, and "yes" reads as false rather than true.
        PhotoRequestsDto no = read(PhotoRequestsDto.class, "{\"total\":\" \",\"hasMoreRows\":\"yes\",\"photoRequests\":[]}");
        assertEquals(0, no.getTotal());
        assertFalse(no.getHasMoreRows());
        CemeteryRadiusSearchCriteria place = read(CemeteryRadiusSearchCriteria.class,
                "{\"latitude\":\"12.5\",\"longitude\":\"\",\"radius\":\"10\"}");
        assertEquals(12.5, place.getLatitude(), 0);
        assertEquals(0.0, place.getLongitude(), 0);
    }

    @Test
    public void readsPhotoRequestStatusIgnoringCaseAndUnknownAsNone() throws Exception {
        // "CLAIMED_PROBLEM" maps to ClaimedProblem, so case and underscores are matched; the
        // unknown "pending" becomes None.
        assertEquals(PhotoRequestStatus.ClaimedProblem, read(PhotoRequestStatus.class, "\"CLAIMED_PROBLEM\""));
        assertEquals(PhotoRequestStatus.None, read(PhotoRequestStatus.class, "\"pending\""));
    }

    @Test
    public void numbersThatAreNotWholeOrNotNumbersAreRefused() {
        // "3.0" is rejected for the int total even though it is numerically whole.
        assertThrows(NumberFormatException.class,
                () -> read(PhotoRequestsDto.class, "{\"total\":\"3.0\",\"hasMoreRows\":\"N\"}"));
        assertThrows(NumberFormatException.class,
                () -> read(CemeteryRadiusSearchCriteria.class, "{\"latitude\":\"abc\"}"));
    }
}
