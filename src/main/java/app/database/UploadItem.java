/*
 * Holds one upload record as mapped to the upload table: where and when a photo was taken, the
 * memorial, cemetery or photo request it belongs to, its file, caption and type, plus a tries
 * counter, a workId and a reason. A new item gets a random id and an empty reason, and setReason
 * keeps reason non-null.
 */
package app.database;

import java.util.Date;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class UploadItem {
    public Date at;
    public String caption;
    public String cemeteryId;
    public String filePath;
    public boolean isFullfillingPhotoRequest;
    public boolean isGeneralMemorialPhoto;
    public String memorialId;
    public String photoRequestId;
    public String photoType;
    public String reason;
    public int tries;
    public UUID workId;
    public double altitude;
    /**
     * The key for every DAO statement; random when built here, replaced by the stored value when
     * loaded.
     */
    public UUID id;
    public double latitude;
    public double longitude;

    public UploadItem () {
        UUID uuid = UUID.randomUUID();
        Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID()");
        this.id = uuid;
        this.reason = "";
    }

    public final String getCaption() {
        return this.caption;
    }

    public final String getCemeteryId() {
        return this.cemeteryId;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final String getMemorialId() {
        return this.memorialId;
    }

    public final String getPhotoType() {
        return this.photoType;
    }

    public final String getReason() {
        return this.reason;
    }

    public final int getTries() {
        return this.tries;
    }

    public final boolean isFullfillingPhotoRequest() {
        return this.isFullfillingPhotoRequest;
    }

    public final boolean isGeneralMemorialPhoto() {
        return this.isGeneralMemorialPhoto;
    }

    /**
     * Throws for null, keeping reason non-null; writes straight to the public field skip this
     * check.
     */
    public final void setReason(String tea) {
        Intrinsics.checkNotNullParameter(tea, "<set-?>");
        this.reason = tea;
    }

    public final void setTries(int i) {
        this.tries = i;
    }
}
