package app.manager;

/**
 * Has no methods. VersionManagerImpl does its work when constructed.
 */
public interface VersionManager {
    /* Marker interface */
}
