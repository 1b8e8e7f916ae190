/*
 * Schedules Observables so work subscribes on the IO scheduler and results arrive on the Android
 * main thread. The lifecycle overload binds the stream to a LifecycleProvider first. It may then
 * add a step that hides the loading view, and it hands the stream to the plain overload, so every
 * path ends in the same scheduling. The three extension functions only forward to these two
 * methods.
 */
package com.galbevo.commonbase.util

import com.galbevo.commonbase.base.BaseActivity
import com.galbevo.commonbase.base.BaseFragment
import com.galbevo.commonbase.net.RxSubscriber
import com.trello.rxlifecycle3.LifecycleProvider
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs a request off the main thread and delivers its result on it; with a lifecycle provider
 * (a BaseActivity or BaseFragment), delivery stops when that screen is destroyed.
 */
object RxUtil {

    @JvmStatic
    fun <T> subscribe(observable: Observable<T>, observer: Observer<in T>) {
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    @JvmStatic
    fun <T> subscribe(observable: Observable<T>, provider: LifecycleProvider<*>, observer: Observer<in T>) {
        var bound = observable.compose(provider.bindToLifecycle<T>())
        // Only an RxSubscriber that asks for it gets the hide step. doFinally runs once the stream
        // completes, fails or is disposed, so the loading view also hides when the lifecycle
        // binding cuts the stream off.
        if (observer is RxSubscriber<*> && observer.isNeedCancelDialog()) {
            bound = bound.doFinally {
                (provider as? BaseActivity<*>)?.hideLoading()
                (provider as? BaseFragment<*>)?.hideLoading()
            }
        }
        subscribe(bound, observer)
    }
}

fun <T> Observable<T>.subscribeSimple(observer: Observer<in T>) = RxUtil.subscribe(this, observer)

fun <T> Observable<T>.bindAndSubscribe(provider: LifecycleProvider<*>, observer: Observer<in T>) =
    RxUtil.subscribe(this, provider, observer)

fun <T> Observable<T>.subscribeWithLifecycle(provider: LifecycleProvider<*>, observer: Observer<in T>) =
    RxUtil.subscribe(this, provider, observer)
