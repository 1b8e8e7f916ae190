/*
 * Gives HomeFragment its presenter through builder().homeModule(...).build().inject(fragment).
 * Each inject asks the module again, so every call sets a newly made HomePresenter.
 */
package com.galbevo.hckj.di.component

import com.galbevo.hckj.di.module.HomeModule
import com.galbevo.hckj.ui.main.home.HomeFragment

/**
 * The injector of the home page, written as Dagger's generator would write it.
 */
class DaggerHomeComponent private constructor(private val module: HomeModule) {

    fun inject(fragment: HomeFragment) {
        fragment.presenter = module.providePresenter()
    }

    class Builder {
        private var module: HomeModule? = null

        fun homeModule(module: HomeModule): Builder = apply { this.module = module }

        /**
         * Without homeModule, build throws IllegalStateException with the given message.
         */
        fun build(): DaggerHomeComponent = DaggerHomeComponent(checkNotNull(module) { "HomeModule must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
