/*
 * Keeps the screen that needs the presenter and passes that activity as both constructor
 * arguments, building a new presenter on every call.
 */
package com.galbevo.hckj.di.module

import com.galbevo.hckj.ui.my.VerifyRealNameActivity
import com.galbevo.hckj.ui.my.VerifyRealNamePresenter
import dagger.Module
import dagger.Provides

/**
 * What the verification screen is given: its presenter.
 */
@Module
class ActivityModule(private val activity: VerifyRealNameActivity) {
    @Provides
    fun providePresenter(): VerifyRealNamePresenter = VerifyRealNamePresenter(activity, activity)
}
