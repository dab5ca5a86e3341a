/*
 * Aliases the StonesApplication bound by the component builder as Application, and that
 * Application as Context, so a Context request resolves to the same application instance.
 */
package com.ralvalix.cariereapp.ui.di.modules

import android.app.Application
import android.content.Context
import com.ralvalix.cariereapp.ui.StonesApplication
import dagger.Binds
import dagger.Module

@Module
abstract class ContextModule {

    @Binds
    abstract fun bindApplication(app: StonesApplication): Application

    @Binds
    internal abstract fun bindContext(application: Application): Context
}
