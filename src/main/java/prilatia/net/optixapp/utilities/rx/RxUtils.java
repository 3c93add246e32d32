package prilatia.net.optixapp.utilities.rx;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class RxUtils {

    private RxUtils() {}

    /**
     * Work on the io scheduler, results on the main thread.
     */
    public static <T> FlowableTransformer<T, T> flowableWithDefaultThreading() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Disposes what the container holds and keeps it usable.
     */
    public static void clear(CompositeDisposable disposable) {
        // clear rather than dispose leaves the container open for new subscriptions; null is
        // ignored.
        if (disposable != null) disposable.clear();
    }

    public static void disposeIfNot(Disposable disposable) {
        // Null or an already disposed value is left alone.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }
}
