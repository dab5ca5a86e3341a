package com.ralvalix.cariereapp.ui.di.modules;

import com.ralvalix.cariereapp.ui.splashscreen.SplashScreen;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module is used as subcomponent of the SplashScreen activity.
 * Any subcomponent by default requires a module which defines the subcomponents and
 *  exports a provideFactory to bindAndroidInjectorFactory.
 */
@dagger.Module(subcomponents = ActivityBindingModule_BindSplashScreenActivity.SplashScreenSubcomponent.class)
public abstract class ActivityBindingModule_BindSplashScreenActivity {
    /**
     * The private constructor keeps this abstract module from being instantiated or subclassed
     * outside this file; Dagger only reads its annotations.
     */
    private ActivityBindingModule_BindSplashScreenActivity() {}

    /**
     * The key is SplashScreen.class, so the map entry matches the activity class itself and not
     * the module's name.
     */
    @Binds
    @IntoMap
    @ClassKey(SplashScreen.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SplashScreenSubcomponent.Factory builder);

    /** Subcomponent requires the class of this object to pass. */
    @Subcomponent
    public interface SplashScreenSubcomponent extends AndroidInjector<SplashScreen> {
        /**
         * Dagger calls this factory with the SplashScreen instance to build a subcomponent that
         * injects it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SplashScreen> {}
    }
}
