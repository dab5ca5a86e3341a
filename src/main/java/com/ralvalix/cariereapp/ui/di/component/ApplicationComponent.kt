/*
 * Declares the app-wide Dagger graph. The builder takes the StonesApplication instance, and the
 * listed modules supply Context, activity injectors, ViewModels and the database. inject then
 * fills the application's fields. Its Singleton scope is what makes the Singleton bindings in
 * DatabaseModule, ViewModelModule and ViewModelFactory one instance per component.
 */
package com.ralvalix.cariereapp.ui.di.component

import com.ralvalix.cariereapp.ui.StonesApplication
import com.ralvalix.cariereapp.ui.di.modules.ActivityBindingModule
import com.ralvalix.cariereapp.ui.di.modules.ContextModule
import com.ralvalix.cariereapp.ui.di.modules.DatabaseModule
import com.ralvalix.cariereapp.ui.di.modules.ViewModelModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        ContextModule::class,
        ActivityBindingModule::class,
        ViewModelModule::class,
        DatabaseModule::class
    ]
)

interface ApplicationComponent : AndroidInjector<StonesApplication> {

    override fun inject(application: StonesApplication)

    @Component.Builder
    interface Builder {

        // Puts the passed StonesApplication into the graph, where ContextModule exposes it as
        // Application and as Context; it must be called before build.
        @BindsInstance
        fun application(application: StonesApplication): Builder

        fun build(): ApplicationComponent
    }
}
