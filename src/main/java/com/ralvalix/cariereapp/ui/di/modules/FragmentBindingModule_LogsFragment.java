package com.ralvalix.cariereapp.ui.di.modules;

import com.ralvalix.cariereapp.ui.log.LogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module is used as subcomponent of the LogFragment.
 * Any subcomponent by default requires a module which defines the subcomponents and
 *  exports a provideFactory to bindAndroidInjectorFactory.
 */
@dagger.Module(subcomponents = FragmentBindingModule_LogsFragment.LogFragmentSubcomponent.class)
public abstract class FragmentBindingModule_LogsFragment {
    /**
     * The private constructor keeps this abstract module from being instantiated or subclassed
     * outside this file; Dagger only reads its annotations.
     */
    private FragmentBindingModule_LogsFragment() {}

    /**
     * The key is LogFragment.class, not the LogsFragment in the module's name, so lookups match
     * the fragment's real class.
     */
    @Binds
    @IntoMap
    @ClassKey(LogFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            LogFragmentSubcomponent.Factory builder);

    /** Subcomponent requires the class of this object to pass. */
    @Subcomponent
    public interface LogFragmentSubcomponent extends AndroidInjector<LogFragment> {
        /**
         * Dagger calls this factory with the fragment instance to build a subcomponent that
         * injects it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LogFragment> {}
    }
}
