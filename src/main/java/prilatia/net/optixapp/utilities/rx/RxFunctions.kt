/*
 * Top-level functions that take a stream as an argument and return what the matching extension in
 * RxExtensions.kt returns. Each body is a single call, so the behaviour itself lives only in the
 * extensions.
 */
package prilatia.net.optixapp.utilities.rx

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

// Function forms of the extensions in RxExtensions.kt, for callers that wrap the stream.

fun <T : Any> withDefaultThreading(flowable: Flowable<T>): Flowable<T> = flowable.withDefaultThreading()
/**
 * The overloads differ by stream type; the one chosen depends on the argument's static type.
 */
fun <T : Any> withDefaultThreading(single: Single<T>): Single<T> = single.withDefaultThreading()
fun <T : Any> withDefaultThreading(maybe: Maybe<T>): Maybe<T> = maybe.withDefaultThreading()
fun <T : Any> withDefaultThreading(observable: Observable<T>): Observable<T> = observable.withDefaultThreading()
fun withDefaultThreading(completable: Completable): Completable = completable.withDefaultThreading()

/**
 * Sets only the thread for downstream callbacks, not the thread where subscription happens.
 */
fun <T : Any> observeOnMain(flowable: Flowable<T>): Flowable<T> = flowable.observeOnMain()
fun <T : Any> observeOnMain(single: Single<T>): Single<T> = single.observeOnMain()
fun <T : Any> observeOnMain(maybe: Maybe<T>): Maybe<T> = maybe.observeOnMain()
fun <T : Any> observeOnMain(observable: Observable<T>): Observable<T> = observable.observeOnMain()
fun observeOnMain(completable: Completable): Completable = completable.observeOnMain()

/**
 * The error is logged and still delivered to the subscriber.
 */
fun <T : Any> logErrors(flowable: Flowable<T>): Flowable<T> = flowable.logErrors()
fun <T : Any> logErrors(single: Single<T>): Single<T> = single.logErrors()
fun <T : Any> logErrors(maybe: Maybe<T>): Maybe<T> = maybe.logErrors()
fun <T : Any> logErrors(observable: Observable<T>): Observable<T> = observable.logErrors()
fun logErrors(completable: Completable): Completable = completable.logErrors()
