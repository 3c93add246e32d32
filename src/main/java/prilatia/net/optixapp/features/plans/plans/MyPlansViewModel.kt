/*
 * Loads the member's plans for the plans fragment through RxJava chains and reports progress,
 * results and errors to whichever view is attached. Active loads read the account contracts, then
 * the venue plans, then the account's active plans. Expired loads read the contracts and then the
 * account's other plans. Every subscription goes into one CompositeDisposable, which is cleared on
 * detach. hasAdminTeam and publicPlanExists are kept between loads.
 */
package prilatia.net.optixapp.features.plans.plans

import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.dataModels.Account
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling

class MyPlansViewModel(val plansRepository: PlansRepository, val userRepository: UserRepository): MyPlansLifecycle.ViewModel {
  private var view: MyPlansLifecycle.View? = null
  private val disposable = CompositeDisposable()
  /**
   * Only ever set to true and never reset. The active path needs an admin contract on a TEAM
   * account, while the expired path accepts any admin contract.
   */
  override var hasAdminTeam = false
  /**
   * Only the active path sets this, so an expired load reports the value left by an earlier active
   * load, or false.
   */
  private var publicPlanExists = false

  override fun onViewAttached(callback: Lifecycle.View) {
    // The callback must implement MyPlansLifecycle.View, or this cast throws.
    view = callback as MyPlansLifecycle.View
  }

  override fun onViewDetached() {
    view = null
    // clear() disposes the pending loads but keeps the composite usable for the next attach.
    disposable.clear()
  }

  override fun getMemberPlans(activeOnly: Boolean) {
    view?.showRefreshing(true, false)

    if (activeOnly) {
      disposable.add(
        userRepository.getAccountContracts().toFlowable()
          .flatMap { accountContracts ->
            for (contract in accountContracts) {
              if (contract.isAdmin && contract.account.type == Account.AccountType.TEAM) {
                this.hasAdminTeam = true
              }
            }

            // checks if a public plan exists for this venue
            plansRepository.getVenuePlans(false)
          }
          .flatMap { venuePlans ->
            publicPlanExists = venuePlans.isNotEmpty()
            // Venue plans are used only for the emptiness check above; the account plans are what
            // the view gets.
            plansRepository.getAccountPlans(true)
          }
          .subscribe({
            view?.showRefreshing(false, false)
            view?.showMemberPlans(it, publicPlanExists)
          },
          { handleErrors(it) })
      )
    } else {
      disposable.add(
        userRepository.getAccountContracts().toFlowable()
          .flatMap { accountContracts ->
            for (contract in accountContracts) {
              if (contract.isAdmin) {
                this.hasAdminTeam = true
              }
            }

            plansRepository.getAccountPlans(false)
          }
          .subscribe({
            view?.showRefreshing(false, false)
            view?.showMemberPlans(it, publicPlanExists)
          },
          { handleErrors(it) })
      )
    }
  }

  private fun handleErrors(throwable: Throwable) {
    // The throwable is turned into an ErrorInfo for the dialog, and then the spinner is stopped.
    view?.showError(ErrorHandling.parseError(throwable))
    view?.showRefreshing(false, false)
  }
}
