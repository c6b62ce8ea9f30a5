package app.datasource;

/**
 * Enumeration of the types of contributions.
 */
public enum ContributionType {
    MemorialsAdded,
    MemorialsManaged,
    PhotosAdded,
    PhotoRequests,
    VolunteerPhotosTaken,
    Sponsorships;

    /**
     * Returns true for memorials added, memorials managed, photos added and sponsorships.
     */
    public final boolean countsTowardTotal() {
        // PhotoRequests and VolunteerPhotosTaken are the only types left out of the total.
        return this == MemorialsAdded || this == MemorialsManaged || this == PhotosAdded || this == Sponsorships;
    }

    /**
     * Returns the stat key for this contribution type, or an empty string if it has none.
     */
    public final String getStatKey() {
        // Every constant is covered; the trailing return is still needed for the method to
        // compile.
        switch (this) {
            case MemorialsAdded:
                return "added";
            case MemorialsManaged:
                return "managed";
            case PhotosAdded:
                return "addedPhoto";
            case PhotoRequests:
                // PhotoRequests has no stat key.
                return "";
            case VolunteerPhotosTaken:
                return "v";
            case Sponsorships:
                return "sponsored";
        }

        return "";
    }
}
