package com.ralvalix.cariereapp.ui.di.modules;

import com.ralvalix.cariereapp.ui.quiz.QuizActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module is used as subcomponent of the QuizActivity.
 * Any subcomponent by default requires a module which defines the subcomponents and
 *  exports a provideFactory to bindAndroidInjectorFactory.
 */
@dagger.Module(subcomponents = ActivityBindingModule_BindQuizActivity.QuizActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindQuizActivity {
    /**
     * The private constructor keeps this abstract module from being instantiated or subclassed
     * outside this file; Dagger only reads its annotations.
     */
    private ActivityBindingModule_BindQuizActivity() {}

    /**
     * Registers the QuizActivity subcomponent factory in the class-keyed injector map, so a second
     * binding for the same key would be a duplicate-key error.
     */
    @Binds
    @IntoMap
    @ClassKey(QuizActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            QuizActivitySubcomponent.Factory builder);

    /** Subcomponent requires the class of this object to pass. */
    @Subcomponent
    public interface QuizActivitySubcomponent extends AndroidInjector<QuizActivity> {
        /**
         * Dagger calls this factory with the activity instance to build a subcomponent that
         * injects it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<QuizActivity> {}
    }
}
