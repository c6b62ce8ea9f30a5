/*
 * Holds one queued record: a cemetery, a file path, name, size and type, a try count, a work id, a
 * reason and a photo group. The DAO writes the public fields directly when it loads rows, and
 * reads them mostly through the getters when it binds statements.
 */
package app.database;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class PendingUntranscribe {
    public String cemeteryId;
    public String cemeteryName;
    public String fileName;
    public String filePath;
    public UUID id;
    public Long photoGroupId;
    public String reason;
    public long size;
    public int tries;
    public String type;
    public UUID workId;

    /**
     * A new instance gets a random id and an empty reason and cemetery name, so these three start
     * non-null; the other object fields start null and the numbers start at zero.
     */
    public PendingUntranscribe() {
        UUID randomUUID = UUID.randomUUID();
        Intrinsics.checkNotNullExpressionValue(randomUUID, "UUID.randomUUID()");
        this.id = randomUUID;
        this.reason = "";
        this.cemeteryName = "";
    }

    public final String getCemeteryId() {
        return this.cemeteryId;
    }

    public final String getCemeteryName() {
        return this.cemeteryName;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final UUID getId() {
        return this.id;
    }

    public final Long getPhotoGroupId() {
        return this.photoGroupId;
    }

    public final String getReason() {
        return this.reason;
    }

    public final long getSize() {
        return this.size;
    }

    public final int getTries() {
        return this.tries;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Refuses null: a null argument throws before the field changes, so reason stays non-null.
     */
    public final void setReason(String str) {
        if (str != null) {
            this.reason = str;
        } else {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            throw null;
        }
    }

    public final void setTries(int i) {
        this.tries = i;
    }
}
