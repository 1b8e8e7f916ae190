/*
 * Hands VerifyRealNameActivity its presenter. builder() starts a Builder, activityModule must be
 * given before build, and inject fills the activity's presenter field from the module.
 */
package com.galbevo.hckj.di.component

import com.galbevo.hckj.di.module.ActivityModule
import com.galbevo.hckj.ui.my.VerifyRealNameActivity

/**
 * The injector of the verification screen, written as Dagger's generator would write it (this
 * codebase commits generated code as source).
 */
class DaggerActivityComponent private constructor(private val module: ActivityModule) {

    fun inject(activity: VerifyRealNameActivity) {
        activity.presenter = module.providePresenter()
    }

    class Builder {
        private var module: ActivityModule? = null

        fun activityModule(module: ActivityModule): Builder = apply { this.module = module }

        /**
         * build throws IllegalStateException with this message when activityModule was never
         * called.
         */
        fun build(): DaggerActivityComponent = DaggerActivityComponent(checkNotNull(module) { "ActivityModule must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
