/*
 * Holds the attached view and one CompositeDisposable. loadMembers drops any earlier request,
 * shows loading and asks listMembers with both flags false and no locations or skills; the result
 * or the error turns loading off and reaches the view only while one is attached. Detaching clears
 * the request and forgets the view.
 */
package prilatia.net.optixapp.features.connect.directory

import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.api.connectRepository.ConnectRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.RxUtils

/**
 * Loads the whole member directory, with no filter.
 */
class DirectoryListViewModel(private val connectRepository: ConnectRepository) : Lifecycle.ViewModel {

    interface View : Lifecycle.View {
        fun showLoading(show: Boolean)
        fun showMembers(members: List<Member>)
        fun showError(t: Throwable)
    }

    private var view: View? = null
    private val disposable = CompositeDisposable()

    override fun onViewAttached(callback: Lifecycle.View) {
        // Throws a ClassCastException if the callback does not implement this View.
        view = callback as View
    }

    override fun onViewDetached() {
        RxUtils.clear(disposable)
        view = null
    }

    fun loadMembers() {
        // Only the latest load reports back; an earlier one still running is dropped.
        RxUtils.clear(disposable)
        view?.showLoading(true)
        disposable.add(connectRepository.listMembers(false, false, emptyList(), emptyList())
            .subscribe({
                view?.showLoading(false)
                view?.showMembers(it)
            }, {
                view?.showLoading(false)
                view?.showError(it)
            }))
    }
}
