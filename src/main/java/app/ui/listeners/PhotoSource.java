/*
 * Two-value enum naming a photo's source: NewPhoto or ExistingPhoto.
 */
package app.ui.listeners;

public enum PhotoSource {
    NewPhoto,
    ExistingPhoto
}
