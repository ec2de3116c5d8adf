/*
 * Builds ViewModels from a map of providers keyed by class, trying an exact match first and then
 * any registered class assignable to the requested one.
 */
package app.spotify.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class MapViewModelFactory(
    val creators: Map<Class<out ViewModel?>, Provider<ViewModel?>>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]
        if (creator == null) {
            // The first match in map iteration order wins, so asking for a base class may return
            // any registered subclass.
            for (entry in creators) {
                if (modelClass.isAssignableFrom(entry.key)) {
                    creator = entry.value
                    break
                }
            }
        }
        if (creator == null) throw IllegalArgumentException("unknown model class $modelClass")
        // Exceptions from the provider are rethrown wrapped in a RuntimeException.
        try {
            return creator.get() as T
        } catch (e : Exception) {
            throw RuntimeException(e)
        }
    }
}
