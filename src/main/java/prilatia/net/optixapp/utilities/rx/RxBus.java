/*
 * A single process-wide PublishSubject sits behind send and observe. Nothing is replayed, so
 * events sent while nobody observes are lost.
 */
package prilatia.net.optixapp.utilities.rx;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * App-wide event bus: every subscriber gets the events sent after it subscribed.
 */
public final class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * Serialized, so send may be called from several threads and subscribers still receive events
     * one at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxBus() {}

    public static RxBus instance() {
        return INSTANCE;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> observe() {
        return bus;
    }
}
