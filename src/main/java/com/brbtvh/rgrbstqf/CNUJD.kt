/*
 * Sets up process-wide services when the application starts. onCreate stores the application in
 * the static CONTEXT, restarts Koin with one module that provides SettingViewModel, initialises
 * ARouter and then registers one route by hand. CONTEXT is only valid after onCreate has run.
 */
package com.brbtvh.rgrbstqf

import android.app.Application
import android.content.Context
import com.albevan.isrzk.EmptyFragment
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.gapsfeguxjiq.bafwfi.SettingViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class CNUJD : Application() {

    companion object {
        /**
         * lateinit, so reading it before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var CONTEXT: Context
    }

    override fun onCreate() {
        super.onCreate()
        CONTEXT = this
        // A new Application (as in each Robolectric test) restarts Koin with itself.
        stopKoin()
        startKoin {
            androidContext(this@CNUJD)
            modules(module { viewModel { SettingViewModel() } })
        }
        // ARouter must be initialised before getInstance().addRouteGroup is called, so these two
        // steps cannot be swapped.
        ARouter.init(this)
        // The takeout module is not part of this app, so its route shows the empty page.
        ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
            atlas["/takeout/one"] = RouteMeta.build(RouteType.FRAGMENT, EmptyFragment::class.java, "/takeout/one", "takeout", -1, Int.MIN_VALUE)
        })
    }
}
