package com.ralvalix.cariereapp.ui.di.modules;

import com.ralvalix.cariereapp.ui.account.RegisterActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module is used as subcomponent of the RegisterActivity.
 * Any subcomponent by default requires a module which defines the subcomponents and
 *  exports a provideFactory to bindAndroidInjectorFactory.
 */
@dagger.Module(subcomponents = ActivityBindingModule_BindRegisterActivity.RegisterActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindRegisterActivity {
    /**
     * The private constructor keeps this abstract module from being instantiated or subclassed
     * outside this file; Dagger only reads its annotations.
     */
    private ActivityBindingModule_BindRegisterActivity() {}

    /**
     * Registers the RegisterActivity subcomponent factory under its class key, so a second binding
     * for the same key would be a duplicate-key error.
     */
    @Binds
    @IntoMap
    @ClassKey(RegisterActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            RegisterActivitySubcomponent.Factory builder);

    /** Subcomponent requires the class of this object to pass. */
    @Subcomponent
    public interface RegisterActivitySubcomponent extends AndroidInjector<RegisterActivity> {
        /**
         * Dagger calls this factory with the activity instance to build a subcomponent that
         * injects it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RegisterActivity> {}
    }
}
