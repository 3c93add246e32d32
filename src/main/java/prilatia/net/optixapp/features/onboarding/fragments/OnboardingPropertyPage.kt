package prilatia.net.optixapp.features.onboarding.fragments

import android.view.View
import android.widget.TextView
import android.widget.Toast
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.dataModels.Property
import prilatia.net.optixapp.dataModels.Value
import prilatia.net.optixapp.features.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.features.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/** The custom property a property page edits: the page's propertyId in the groups of the page's side. */
internal fun OnBoardingAssets.propertyOf(page: OnBoardingPageData): Property? =
    (if (page.isPublic) publicCustomPropertyGroups else privateCustomPropertyGroups)
        .flatMap { it.properties.orEmpty() }
        .firstOrNull { it.propertyId == page.propertyId }

/** Shows the property's label and description in the page's title views. */
internal fun View.showPropertyTitle(property: Property?) {
    // Both views show empty text when the property is null.
    findViewById<TextView>(R.id.titleTextView).text = property?.label ?: ""
    findViewById<TextView>(R.id.descriptionTextView).text = property?.description ?: ""
}

/**
 * Saves the member's values of the page's property, then moves on: the next page, or out of the
 * wizard with [closeAfter]. A required property needs a value.
 */
internal fun OnboardingNavigationFragment.saveProperty(userRepository: UserRepository, assets: OnBoardingAssets, property: Property?,
                                                       values: List<String>, closeAfter: Boolean): Disposable? {
    // Outside the container nothing is saved and no page change happens.
    val container = activity as? OnboardingContainerActivity ?: return null
    // Blank entries are dropped, e.g. ["", "Red"] becomes ["Red"].
    val saved = values.filter { it.isNotBlank() }
    // An unknown property is skipped and the wizard still advances.
    if (property == null) {
        moveOn(container, closeAfter)
        return null
    }
    // The page stays, with a toast naming the property.
    if (saved.isEmpty() && property.isRequired()) {
        Toast.makeText(container, container.getString(R.string.OnboardingProperty_required, property.label), Toast.LENGTH_LONG).show()
        return null
    }
    // An optional property with nothing entered still sends an empty list.
    return container.saveThenMoveOn(userRepository.setCustomProperty(assets.memberId, property.propertyId, saved).toFlowable(), closeAfter) {
        // Local values change only after the server accepts them. Text that matches no option gets
        // option id -1.
        property.values = saved.map { value -> Value(property.propertyOptions.firstOrNull { it.value == value }?.propertyOptionId ?: -1, value) }
    }
}

/**
 * Runs [save] behind the container's spinner; once it succeeds, [saved] and on: the next page, or out
 * of the wizard with [closeAfter]. A failure is shown and the page stays.
 */
internal fun <T : Any> OnboardingContainerActivity.saveThenMoveOn(save: Flowable<T>, closeAfter: Boolean, saved: () -> Unit): Disposable {
    showRefreshing(true, false)
    return save.withDefaultThreading().subscribe({
        showRefreshing(false, false)
        // Runs before moving on, so the next page sees the updated values.
        saved()
        moveOn(this, closeAfter)
    }, {
        showRefreshing(false, false)
        Toast.makeText(this, ErrorHandling.parseError(it).message, Toast.LENGTH_LONG).show()
    })
}

/**
 * closeAfter leaves the wizard; otherwise the container shows its next page.
 */
internal fun moveOn(container: OnboardingContainerActivity, closeAfter: Boolean) {
    if (closeAfter) container.finish() else container.nextFragment()
}
