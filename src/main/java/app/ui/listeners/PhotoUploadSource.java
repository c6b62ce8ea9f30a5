/*
 * Four constants with no fields or methods; only their identity and order carry meaning.
 */
package app.ui.listeners;

public enum PhotoUploadSource {
    GeneralMemorial,
    Cemetery,
    ExplicitRequest,
    ImplicitRequest
}
