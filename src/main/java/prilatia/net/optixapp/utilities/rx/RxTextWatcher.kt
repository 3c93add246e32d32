/*
 * Adapts an EditText's TextWatcher callbacks to an Observable that emits after each change and
 * unregisters its watcher when disposed.
 */
package prilatia.net.optixapp.utilities.rx

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The text of an EditText as a stream of changes.
 */
class RxTextWatcher private constructor(private val editText: EditText) {

    companion object {
        @JvmStatic
        fun from(editText: EditText): RxTextWatcher = RxTextWatcher(editText)
    }

    /**
     * Each subscription adds its own watcher; nothing is emitted for the text already present at
     * subscription.
     */
    fun changes(): Observable<Editable> = Observable.create { emitter ->
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The emitted Editable is the field's live text, so later edits change it.
                emitter.onNext(s)
            }
        }
        emitter.setCancellable { editText.removeTextChangedListener(watcher) }
        editText.addTextChangedListener(watcher)
    }

    /**
     * Disposing the returned Disposable removes the watcher.
     */
    fun onTextChanged(action: (Editable) -> Unit): Disposable = changes().subscribe { action(it) }
}
