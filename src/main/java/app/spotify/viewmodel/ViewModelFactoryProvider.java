/*
 * Dagger factory that builds a fresh MapViewModelFactory on every get call. It reads the view
 * model map from the injected provider at that moment, not at construction, so each factory sees
 * whatever map the provider then returns.
 */
package app.spotify.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.Map;

// Creates a MapViewModelFactory from the provided view model map
public final class ViewModelFactoryProvider implements Factory {
    public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModels;

    public ViewModelFactoryProvider(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModels) {
        this.viewModels = viewModels;
    }

    @Override
    public Object get() {
        return new MapViewModelFactory((Map) viewModels.get());
    }
}
