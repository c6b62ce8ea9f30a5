/*
 * Class with no members; the LiveData factories receive an instance and keep it.
 */
package app.di.providers2;

public final class LiveDataModule {
}
