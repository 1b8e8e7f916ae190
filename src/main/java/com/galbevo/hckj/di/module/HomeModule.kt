/*
 * Passes the fragment as both the HomeView and the LifecycleProvider that binds HomePresenter's
 * requests, so the fragment must be both.
 */
package com.galbevo.hckj.di.module

import com.galbevo.hckj.ui.main.home.HomeFragment
import com.galbevo.hckj.ui.main.home.HomePresenter
import dagger.Module
import dagger.Provides

/**
 * What the home page is given: its presenter.
 */
@Module
class HomeModule(private val fragment: HomeFragment) {
    @Provides
    fun providePresenter(): HomePresenter = HomePresenter(fragment, fragment)
}
