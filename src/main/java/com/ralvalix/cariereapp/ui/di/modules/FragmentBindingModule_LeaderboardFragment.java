package com.ralvalix.cariereapp.ui.di.modules;

import com.ralvalix.cariereapp.ui.leaderboard.LeaderboardFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module is used as subcomponent of the LeaderboardFragment.
 * Any subcomponent by default requires a module which defines the subcomponents and
 *  exports a provideFactory to bindAndroidInjectorFactory.
 */
@dagger.Module(subcomponents = FragmentBindingModule_LeaderboardFragment.LeaderboardFragmentSubcomponent.class)
public abstract class FragmentBindingModule_LeaderboardFragment {
    /**
     * The private constructor keeps this abstract module from being instantiated or subclassed
     * outside this file; Dagger only reads its annotations.
     */
    private FragmentBindingModule_LeaderboardFragment() {}

    /**
     * Registers the LeaderboardFragment subcomponent factory under its class key, so a second
     * binding for the same key would be a duplicate-key error.
     */
    @Binds
    @IntoMap
    @ClassKey(LeaderboardFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            LeaderboardFragmentSubcomponent.Factory builder);

    /** Subcomponent requires the class of this object to pass. */
    @Subcomponent
    public interface LeaderboardFragmentSubcomponent extends AndroidInjector<LeaderboardFragment> {
        /**
         * Dagger calls this factory with the fragment instance to build a subcomponent that
         * injects it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LeaderboardFragment> {}
    }
}
