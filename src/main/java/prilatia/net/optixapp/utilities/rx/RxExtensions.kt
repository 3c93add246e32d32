/*
 * Extension operators for the RxJava stream types: the same thread switching and error logging for
 * each type, a minimum wait before items of a Flowable, and unwrapping of Flowables of Optional.
 * Each returns a new stream and does nothing until subscribed.
 */
package prilatia.net.optixapp.utilities.rx

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import prilatia.net.optixapp.utilities.Optional
import timber.log.Timber
import java.util.concurrent.TimeUnit

// Work on the io scheduler, results on the main thread.
fun <T : Any> Flowable<T>.withDefaultThreading(): Flowable<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
fun <T : Any> Single<T>.withDefaultThreading(): Single<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
fun <T : Any> Maybe<T>.withDefaultThreading(): Maybe<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
fun <T : Any> Observable<T>.withDefaultThreading(): Observable<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
fun Completable.withDefaultThreading(): Completable = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Only moves downstream callbacks to the main thread; the thread that subscription happens on is
 * left as it was.
 */
fun <T : Any> Flowable<T>.observeOnMain(): Flowable<T> = observeOn(AndroidSchedulers.mainThread())
fun <T : Any> Single<T>.observeOnMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())
fun <T : Any> Maybe<T>.observeOnMain(): Maybe<T> = observeOn(AndroidSchedulers.mainThread())
fun <T : Any> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
fun Completable.observeOnMain(): Completable = observeOn(AndroidSchedulers.mainThread())

/**
 * Logs the error and passes it on unchanged, so subscribers still receive onError.
 */
fun <T : Any> Flowable<T>.logErrors(): Flowable<T> = doOnError { Timber.e(it) }
fun <T : Any> Single<T>.logErrors(): Single<T> = doOnError { Timber.e(it) }
fun <T : Any> Maybe<T>.logErrors(): Maybe<T> = doOnError { Timber.e(it) }
fun <T : Any> Observable<T>.logErrors(): Observable<T> = doOnError { Timber.e(it) }
fun Completable.logErrors(): Completable = doOnError { Timber.e(it) }

/**
 * Holds back every item until at least [millis] have passed since subscription, e.g. so a
 * loading indicator stays up long enough to be seen.
 */
fun <T : Any> Flowable<T>.notBeforeMillis(millis: Long): Flowable<T> = Flowable.defer {
    // Computed inside defer, so each subscription gets its own deadline.
    val notBefore = System.currentTimeMillis() + millis
    // concatMap keeps the order: an item that arrives while an earlier one is held waits behind
    // it.
    concatMap { item ->
        val wait = notBefore - System.currentTimeMillis()
        // With millis = 500, an item at 100 ms is delayed 400 ms, and one at 700 ms passes at
        // once.
        if (wait > 0) Flowable.just(item).delay(wait, TimeUnit.MILLISECONDS) else Flowable.just(item)
    }
}

/** The values that are present; empty ones are skipped. */
fun <T : Any> Flowable<Optional<T>>.getIfPresent(): Flowable<T> = filter { it.isPresent }.map { it.get()!! }

/** The value when present, otherwise whatever [other] emits. */
fun <T : Any> Flowable<Optional<T>>.getOrSwitchTo(other: Flowable<T>): Flowable<T> =
    switchMap { if (it.isPresent) Flowable.just(it.get()!!) else other }
