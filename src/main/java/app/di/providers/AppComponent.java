package app.di.providers;

/**
 * Declares no members, so on its own it requires nothing of implementers.
 */
public interface AppComponent {}
