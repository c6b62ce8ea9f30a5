/*
 * Creates ViewModels for ViewModelProvider from a map of injected providers keyed by class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(
    private val providers: Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        var creator = providers[modelClass]

        // For example, a request for a base class that is registered only under a subclass returns
        // that subclass. With several matches, the map's iteration order decides which one is
        // used.
        if (creator == null) {
            // Fall back to the first provider registered for a subclass of the requested class.
            for ((key, value) in providers) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        if (creator != null) {
            try {
                @Suppress("UNCHECKED_CAST")
                return creator.get() as T
            } catch (e: Exception) {
                // Any provider failure reaches the caller as a RuntimeException wrapping it.
                throw RuntimeException(e)
            }
        } else {
            throw IllegalArgumentException("unknown model class " + modelClass)
        }
    }
}
