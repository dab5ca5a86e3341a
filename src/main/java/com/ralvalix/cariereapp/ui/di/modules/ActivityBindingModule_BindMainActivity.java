package com.ralvalix.cariereapp.ui.di.modules;

import com.ralvalix.cariereapp.ui.main.MainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module is used as subcomponent of the MainActivity.
 * Any subcomponent by default requires a module which defines the subcomponents and
 *  exports a provideFactory to bindAndroidInjectorFactory.
 */
@dagger.Module(subcomponents = ActivityBindingModule_BindMainActivity.MainActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindMainActivity {
    /**
     * The private constructor keeps this abstract module from being instantiated or subclassed
     * outside this file; Dagger only reads its annotations.
     */
    private ActivityBindingModule_BindMainActivity() {}

    /**
     * Registers the MainActivity subcomponent factory under its class key; fragments reach their
     * injectors through this subcomponent's FragmentBindingModule.
     */
    @Binds
    @IntoMap
    @ClassKey(MainActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            MainActivitySubcomponent.Factory builder);

    /** Subcomponent requires the class of this object to pass. */
    @Subcomponent(modules = FragmentBindingModule.class)
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        /**
         * Dagger calls this factory with the activity instance; the fragment subcomponents hang
         * off what it builds.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MainActivity> {}
    }
}
