/*
 * Pairs a cemetery with a place, records the construction time, and derives a text key from the
 * cemetery name, the place's id field name and its numeric id.
 */
package app.database;

import com.mirodex.melvolin.model.CemeteryName;
import com.mirodex.melvolin.model.GeoPlace;

import java.util.Date;

import app.ui.ViewUtils;

public final class PlaceKey {
    public CemeteryName cemetery;
    public String key = "";
    public GeoPlace place;
    public Date timestamp;

    /**
     * Leaves key as the empty string and the other three fields null.
     */
    public PlaceKey() {
    }

    public PlaceKey(CemeteryName cemeteryName, GeoPlace geoPlace) {
        this.cemetery = cemeteryName;
        this.place = geoPlace;
        this.timestamp = new Date();
        StringBuilder sb = new StringBuilder();
        // Missing parts get placeholders: with both arguments null, the pieces passed to the
        // ViewUtils helpers are noname and nofieldname, each with a dash, followed by noplaceid.
        Object cemeteryName2 = cemeteryName != null ? cemeteryName.getCemeteryName() : null;
        if (cemeteryName2 == null) {
            cemeteryName2 = "noname";
        }
        String prefix = ViewUtils.appendTwoStrings(sb, (String) cemeteryName2, "-");
        String idFieldName = geoPlace != null ? place.getIdFieldName() : null;
        this.key = ViewUtils.concatTwo(prefix, ViewUtils.newStringBuilder(ViewUtils.appendTwoStrings(new StringBuilder(), idFieldName == null ? "nofieldname" : idFieldName, "-"))
                .append(geoPlace != null ? (Object) Integer.valueOf(place.getGeoPlaceId()) : "noplaceid").toString());
    }
}
