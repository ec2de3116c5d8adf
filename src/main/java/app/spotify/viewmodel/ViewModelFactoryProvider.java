package app.spotify.viewmodel;

import c.o.u;

import d.a.c_2;

import e.a.a_2;

import java.util.Map;

// Creates a MapViewModelFactory from the provided view model map
public final class ViewModelFactoryProvider implements c_2 {
    public final a_2<Map<Class<? extends u>, a_2<u>>> viewModels;

    public ViewModelFactoryProvider(a_2<Map<Class<? extends u>, a_2<u>>> modelCreator) {
        viewModels = modelCreator;
    }

    @Override
    public Object a() {
        // Each call reads the map again and builds a new factory; nothing is cached.
        return new MapViewModelFactory((Map) viewModels.a());
    }
}
