package app.datasource;

/**
 * Shared by the paged data sources, which move to FirstLoad or Loading, then to Loaded or
 * FirstFailed.
 */
public enum LoadState {
    /**
     * Indicates the first call to the data source load function.
     */
    FirstLoad,
    /**
     * Indicates the current request is loading a new range of data
     */
    Loading,
    /**
     * Indicates that load has completed successfully
     */
    Loaded,
    /**
     * Indicates that data loading failed
     */
    FirstFailed,
    /**
     * Indicates an attempt to fetch new results has failed.
     */
    Failed,
    /**
     * Used to indicate a search returned too many results.
     */
    TooManyResults
}
