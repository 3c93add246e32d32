/*
 * Drives the product purchase screen: it loads the user's account contracts, picks an account,
 * asks the products repository for a sale draft that prices the chosen quantity, and turns the
 * draft into a list of cells plus a total for the view. Any change to quantity, account or usage
 * user clears the draft, redraws the list in a refreshing state and requests a new draft, and a
 * request counter makes sure only the newest response is applied. dataFetched is the one place
 * that chooses the payment, syncs the account with it and rebuilds the cells. buyProduct then
 * submits the sale and fetchSale reads it back. All Rx subscriptions share one CompositeDisposable
 * that is cleared when the view detaches.
 */
package prilatia.net.optixapp.features.products.ui

import android.content.Context

import io.reactivex.rxjava3.disposables.CompositeDisposable

import prilatia.net.optixapp.ProductSaleDraftQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.Account
import prilatia.net.optixapp.dataModels.AccountContract
import prilatia.net.optixapp.dataModels.Allowance
import prilatia.net.optixapp.dataModels.TeamFragmentUser
import prilatia.net.optixapp.features.products.adapter.ProductBuyAdapter
import prilatia.net.optixapp.features.products.model.ProductItem
import prilatia.net.optixapp.features.products.model.ProductSale
import prilatia.net.optixapp.fragment.PaymentFragment
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.type.TaxMode
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * Holds the view only between onViewAttached and onViewDetached, and every view call is a safe
 * call, so a result that arrives while no view is attached updates state but draws nothing.
 */
class ProductBuyActivityViewModel(
    private val context: Context,
    private val product: ProductItem,
    private val productsRepository: ProductsRepository,
    private val userRepository: UserRepository,
    private val venueRepository: VenueRepository,
    private val canSelectAccount: Boolean
) : ProductBuyActivityLifecycle.ViewModel {

    private var view: ProductBuyActivityLifecycle.View? = null
    /**
     * Collects every repository subscription. clear in onViewDetached disposes them all but leaves
     * the container usable for the next loadData.
     */
    private val disposable = CompositeDisposable()
    /**
     * Cells last shown with a draft. dataFetched replaces this list only once a draft exists, and
     * then keeps appending total rows to the same list object.
     */
    override var displayList = ArrayList<ProductBuyAdapter.CellItem>()
        private set
    /**
     * Contracts kept after loadData's filtering, so for PASS products only admin contracts.
     */
    override var accountContracts = ArrayList<AccountContract>()
        private set
    /**
     * Priced sale draft. Null means a new one is pending, which dataFetched treats as "show
     * refreshing and stop".
     */
    override var draft: ProductSaleDraftQuery.ProductSaleDraft? = null
    /**
     * Incremented for each draft request, and each response compares the id it captured with this
     * one. For example, if quantity changes twice, ids 1 and 2 go out, and a response for 1 that
     * arrives after 2 was sent is ignored.
     */
    private var draftRequestId = 0
    /**
     * Set by loadData when the account is fixed to a member account; it suppresses the account and
     * usable-by rows in dataFetched.
     */
    private var hideAccountSelection = false

    /**
     * Index of the title cell: 1 when a REGULAR product has an image above it, otherwise 0. Set by
     * populateHeader.
     */
    override var titlePosition: Int = 0
        private set
    override val quantityPosition: Int
        get() = 0

    override var quantity: Int
        get() = _quantity
        set(value) {
            // Clamps to 1..1000 before the draft is reset, so 0 becomes 1 and 1500 becomes 1000.
            _quantity = when {
                value < 1 -> 1
                value > 1000 -> 1000
                else -> value
            }
            // Dropping the draft first makes dataFetched show a refreshing state instead of totals
            // for the old quantity; buyProductDraft then prices the new one.
            draft = null
            view?.showRefreshing(shown = true, clear = true)
            dataFetched()
            buyProductDraft()
        }

    override val productType: ProductType
        get() = product.type

    override var notes: String
        get() = _notes
        set(value) {
            // Notes only change the notes cell, so the draft is kept and no new request is made.
            _notes = value
            dataFetched()
        }

    override var selectedContract: AccountContract?
        get() = _selectedContract
        set(value) {
            // A different account invalidates the chosen team member
            if (value != _selectedContract) {
                _accessUsageUserId = null
            }

            _selectedContract = value
            // Same reset sequence as quantity: clear the draft, redraw as refreshing, then request
            // a draft for the new account.
            draft = null
            view?.showRefreshing(shown = true, clear = true)
            dataFetched()
            buyProductDraft()
        }

    /**
     * When set, dataFetched picks the draft payment that matches this allowance's account id and
     * access count instead of the first payment.
     */
    override var userSelectedAllowance: Allowance? = null
    /**
     * Payment option chosen from the draft by dataFetched; buyProduct reads it to compute
     * hasPaymentAccess.
     */
    override var selectedPayment: PaymentFragment? = null

    override var accessUsageUserId: String?
        get() = _accessUsageUserId
        set(value) {
            // Null means the whole team. dataFetched resets it through this setter when the id is
            // not among the team's members, which also clears the draft and requests a new one.
            _accessUsageUserId = value
            view?.showRefreshing(shown = true, clear = true)
            draft = null
            dataFetched()
            buyProductDraft()
        }

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException if a view of another lifecycle type is attached.
        view = callback as ProductBuyActivityLifecycle.View
        // Header cells are built only on first attach, so a reattach keeps the existing list. Null
        // totals mean no price is shown yet.
        if (this.displayList.size == 0) {
            populateHeader(this.displayList)
            view?.dataLoaded(displayList = this.displayList, updateMode = true, totalLabel = null, total = null)
        }
    }

    override fun onViewDetached() {
        // Disposes in-flight account, draft and purchase requests so their callbacks do not run
        // after detach.
        disposable.clear()
        view = null
    }

    override fun loadData() {
        // clear=false keeps any cells already on screen while contracts load.
        view?.showRefreshing(shown = true, clear = false)

        disposable.addAll(userRepository.getAccountContracts()
            .withDefaultThreading()
            .subscribe({ contracts: ArrayList<AccountContract> ->
                accountContracts = if (product.type == ProductType.PASS) {
                    // PASS products may only be bought through contracts where the user is admin;
                    // other product types keep all contracts.
                    val response = ArrayList<AccountContract>()
                    contracts.filterTo(response) { it.isAdmin }
                    response
                } else {
                    contracts
                }

                // An empty list leaves _selectedContract unchanged (null on a first load), which
                // leads to the error below.
                if (accountContracts.isNotEmpty()) {
                    if (canSelectAccount) {
                        // Default to the first account, preferring a team account
                        _selectedContract = accountContracts[0]
                        // The loop overrides the default with the first TEAM contract, so [MEMBER,
                        // TEAM] selects the TEAM one.
                        for (contract in accountContracts) {
                            if (contract.account.type == Account.AccountType.TEAM) {
                                _selectedContract = contract
                                break
                            }
                        }
                    } else {
                        // Without a preset account id, the account row is hidden and the first
                        // MEMBER contract is used; if there is none, nothing is selected.
                        if (product.selectedAccountId.isEmpty()) {
                            hideAccountSelection = true
                            for (contract in accountContracts) {
                                if (contract.account.type == Account.AccountType.MEMBER) {
                                    _selectedContract = contract
                                    break
                                }
                            }
                        } else {
                            // With a preset id, only the contract with that account id is chosen,
                            // and no match leaves the selection empty.
                            for (contract in accountContracts) {
                                if (contract.account.accountId == product.selectedAccountId) {
                                    _selectedContract = contract
                                    break
                                }
                            }
                        }
                    }
                }

                // Without an account there is nothing to price.
                if (_selectedContract == null) {
                    view?.showRefreshing(shown = false, clear = false)
                    view?.showError(ErrorHandling.parseErrorAndLog(context, LogEvents.PRODUCT_BUY_ACCOUNT_NOT_AVAILABLE, IllegalStateException("No account available")))
                } else {
                    // A contract is set at this point, which buyProductDraft requires.
                    buyProductDraft()
                }
            }) { throwable ->
                view?.showRefreshing(shown = false, clear = false)
                // Success-path and failure-path errors are logged under the same event.
                view?.showError(ErrorHandling.parseErrorAndLog(context, LogEvents.PRODUCT_BUY_ACCOUNT_NOT_AVAILABLE, throwable))
                Unit
            })
    }

    /**
     * Requires selectedContract to be non-null, because the account id is read with !!. The
     * location is read synchronously with blockingFirst on the calling thread.
     */
    private fun buyProductDraft() {
        val locationId = venueRepository.getSelectedLocationId().blockingFirst()
        val params = HashMap<String, String>()
        params["productId"] = product.id
        params["selectedLocationId"] = locationId.toString()
        // A null usage user is logged as the text "null".
        params["accessUsageUserId"] = accessUsageUserId.toString()
        params["quantity"] = quantity.toString()

        AmplitudeAnalytics.trackEvent(context, "PRODUCT_BUY_BUY_PRODUCT_DRAFT", params)
        // Captured before the request so the callbacks can tell whether a newer draft request was
        // made meanwhile.
        val requestId = ++draftRequestId
        disposable.addAll(productsRepository.buyProductDraft(
            locationId,
            product.id,
            selectedContract!!.account.accountId,
            accessUsageUserId,
            quantity).withDefaultThreading()
            .subscribe( { saleDraft ->
                if (requestId != draftRequestId) return@subscribe
                draft = saleDraft
                // updateMode=false is passed to the view when the list comes from a fresh draft;
                // the setters and notes call dataFetched with the default true.
                dataFetched(updateMode = false)
            }, { throwable ->
                if (requestId != draftRequestId) return@subscribe
                // A failure leaves draft null, so the list stays in its refreshing state until
                // another change starts a new request.
                view?.showError(ErrorHandling.parseErrorAndLog(context, LogEvents.PRODUCT_BUY_BUY_PRODUCT_DRAFT_FAILED, throwable))
                view?.stopLoadingSpinner()
                Unit
            }))
    }

    override fun buyProduct() {
        // Guards the !! reads below.
        if (selectedContract == null) {
            view?.showError(ErrorHandling.parseError(IllegalStateException("No account specified")))
        } else {
            view?.showLoadingSpinner()

            val locationId = venueRepository.getSelectedLocationId().blockingFirst()
            // True when a payment is selected and its accesses list is not known to be empty. A
            // null accesses list also gives true; an empty one gives false.
            val hasPaymentAccess = selectedPayment != null && selectedPayment?.accesses?.isEmpty() != true
            val params = HashMap<String, String>()
            params["productId"] = product.id
            params["selectedLocationId"] = locationId.toString()
            params["accountId"] = selectedContract!!.account.accountId
            params["accessUsageUserId"] = accessUsageUserId.toString()
            params["quantity"] = quantity.toString()
            // Notes go into analytics as well as into the purchase request.
            params["notes"] = notes

            AmplitudeAnalytics.trackEvent(context, "PRODUCT_BUY_BUY_PRODUCT", params)
            disposable.addAll(productsRepository.buyProduct(
                locationId,
                product.id,
                selectedContract!!.account.accountId,
                accessUsageUserId,
                quantity,
                notes,
                hasPaymentAccess)
                .withDefaultThreading()
                .subscribe({ product ->
                    fetchSale(product.product_sale_id)
                    // On success the sale is read back by its id, and the spinner is not stopped
                    // here.
                    return@subscribe
                }, { throwable ->
                    view?.showError(ErrorHandling.parseErrorAndLog(context, LogEvents.PRODUCT_BUY_BUY_PRODUCT_FAILED, throwable))
                    // Only the failure path stops the spinner in this method.
                    view?.stopLoadingSpinner()
                    Unit
                }))
        }
    }

    /**
     * Set only when fetchSale succeeds, and stays null after a failed read.
     */
    override var productSale: ProductSale? = null
        private set

    private fun fetchSale(productSaleId: String) {
        disposable.addAll(productsRepository.getPurchase(productSaleId)
            .withDefaultThreading()
            .subscribe({ sale ->
                val productSale = ProductSale.fromQueryProductSaleFragment(sale.productSaleFragment)
                this.productSale = productSale
                // A failed read still calls purchaseCompleted, with null, and shows no error.
                view?.purchaseCompleted(productSale = productSale)
            },{ throwable ->
                view?.purchaseCompleted(productSale = null)
                return@subscribe
            }))
    }

    /**
     * Appends header cells to the given list, so it serves both the first display list and each
     * rebuild in dataFetched; it also sets titlePosition. Product types other than REGULAR and
     * PASS get no header.
     */
    private fun populateHeader(displayList: ArrayList<ProductBuyAdapter.CellItem>) {
        if (product.type == ProductType.REGULAR) {
            var i = 0
            val imageUrl = product.imageUrl
            // A null or blank image URL skips the image cell and keeps the title at position 0.
            if (imageUrl != null && imageUrl.isNotBlank()) {
                displayList.add(ProductBuyAdapter.CellProductImageItem(imageUrl))
                i = 1
            }

            this.titlePosition = i
            displayList.add(ProductBuyAdapter.CellProductTitleItem(product.name))
            displayList.add(ProductBuyAdapter.CellProductDescriptionItem(product.description))
        } else if (product.type == ProductType.PASS) {
            titlePosition = 0
            // The PASS header is one combined image cell carrying colour, name and cost, so the
            // title stays at 0.
            displayList.add(ProductBuyAdapter.CellAllowanceImageItem(product.imageUrl, product.backgroundColor, product.name, product.cost))
            // Null or 0 days means never expires and 1 uses the singular text; any other count,
            // such as 30, is formatted into the plural text.
            val expiryDetail: String = if (product.allowanceExpireDays == 0 || product.allowanceExpireDays == null) {
                context.getString(R.string.allowance_never_expire)
            } else if (product.allowanceExpireDays == 1) {
                context.getString(R.string.allowance_expire_after_1day)
            } else {
                context.getString(R.string.allowance_expire_after_nday, product.allowanceExpireDays)
            }

            // Only the access descriptions are passed to the detail cell.
            val accesses = ArrayList<String>()
            for (access in product.accesses) {
                accesses.add(access.description)
            }

            displayList.add(ProductBuyAdapter.CellAllowanceDetailItem(product.description, accesses, expiryDetail))
        }
    }

    private var _selectedContract: AccountContract? = null
    private var _accessUsageUserId: String? = null

    private var _quantity: Int = 1
    private var _notes: String = ""

    /**
     * Chooses the payment, syncs the account with it, rebuilds all cells and hands them with a
     * total to the view. updateMode is passed straight through to view.dataLoaded.
     */
    private fun dataFetched(updateMode: Boolean = true) {
        // True if any TEAM contract counts: for PASS it must be admin, for other products any TEAM
        // contract will do. It only selects the personal payment wording below.
        var teamExists = false
        for (contract in accountContracts) {
            if (contract.account.type == Account.AccountType.TEAM && (contract.isAdmin || product.type != ProductType.PASS)) {
                teamExists = true
            }
        }

        when {
            // The payment is chosen in one of three ways. PASS products follow the selected
            // account, a user-chosen allowance is matched exactly, and otherwise the first draft
            // payment wins and the account follows it.
            product.type == ProductType.PASS -> {
                if (_selectedContract != null) {
                    // Takes the first payment whose account id equals the selected account; with
                    // no match, selectedPayment keeps its previous value.
                    for (paymentFragment in (draft?.available_payments ?: listOf())) {
                        if (selectedContract?.account?.accountId == paymentFragment.paymentFragment.account.accountFragment.account_id) {
                            selectedPayment = paymentFragment.paymentFragment
                            break
                        }
                    }
                } else {
                    // Takes the first of available_payments; a null draft or an empty list gives
                    // a null payment.
                    selectedPayment = draft?.available_payments?.firstOrNull()?.paymentFragment

                    // There is no break, so with duplicate account ids the last matching contract
                    // is kept, and no match keeps _selectedContract null.
                    for (contract in accountContracts) {
                        if (contract.account.accountId == selectedPayment?.account?.accountFragment?.account_id) {
                            _selectedContract = contract
                        }
                    }
                }
            }

            userSelectedAllowance != null -> {
                for(paymentFragment in (draft?.available_payments ?: listOf())) {
                    // Both the account id (compared as text) and the number of accesses must
                    // match; if none does, selectedPayment is unchanged.
                    if (userSelectedAllowance?.accountId?.toString() == paymentFragment.paymentFragment.account.accountFragment.account_id &&
                        userSelectedAllowance?.accessSize == paymentFragment.paymentFragment.accesses.size) {
                        selectedPayment = paymentFragment.paymentFragment
                        break
                    }
                }
            }

            else -> {
                selectedPayment = draft?.available_payments?.firstOrNull()?.paymentFragment

                // The account follows the payment. It is written to the backing field so the
                // setter does not clear the draft or request a new one.
                for (contract in accountContracts) {
                    if (contract.account.accountId == selectedPayment?.account?.accountFragment?.account_id) {
                        _selectedContract = contract
                    }
                }
            }
        }

        // Rebuilt from scratch each time so cells never accumulate.
        val newDisplayList = ArrayList<ProductBuyAdapter.CellItem>()
        populateHeader(newDisplayList)
        if (product.type == ProductType.REGULAR) {
            // The notes cell appears only for REGULAR products.
            newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_NOTES, "Add a note", _notes))
        }

        var totalLabel = ""
        if (product.type == ProductType.PASS) {
            // Account and usable-by rows need more than one contract and a visible account
            // selection; the account row also needs canSelectAccount.
            if (accountContracts.size > 1 && !hideAccountSelection) {
                val name = selectedContract?.account?.name ?: ""
                if (canSelectAccount) {
                    newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_ACCOUNT, "Account", name))
                }

                val user: TeamFragmentUser?
                when {
                    // The usable-by row is shown only for TEAM accounts, and a null usage user
                    // means the whole team.
                    selectedContract?.account?.type != Account.AccountType.TEAM -> Unit
                    accessUsageUserId == null -> {
                        val whole = "Whole team"
                        newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_USABLE_USER, "Usable by", whole))
                    }
                    else -> {
                        // Looks up the member in the selected contract, where a null members list
                        // counts as not found.
                        user = selectedContract!!.members?.firstOrNull { user -> user.userId == accessUsageUserId }
                        if (user == null) {
                            // The chosen member is no longer on the team
                            accessUsageUserId = null
                            val whole = "Whole team"
                            newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_USABLE_USER, "Usable by", whole))
                        } else {
                            val userName = AppUtil.formatUserName(
                                user.name,
                                user.surname)
                            val usableBy = "Usable by"
                            newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_USABLE_USER, usableBy, userName))
                        }
                    }
                }
            }
        } else if (selectedPayment?.accesses != null && selectedPayment?.accesses?.isEmpty() == true) {
            // An empty accesses list selects the add_to_invoice strings, while a non-empty or null
            // one falls to the pay-with strings below. In both groups, a TEAM payment account
            // (compared case-insensitively) or teamExists picks the team, personal or plain text.
            if (selectedPayment?.account?.accountFragment?.type.equals("TEAM", true)) {
                val amp = context.getString(R.string.planSelection_add_to_team_name_invoice, selectedContract?.account?.name)
                newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_WALLET, "Payment", amp))
            } else if (teamExists) {
                val payPersonal = context.getString(R.string.planSelection_add_to_personal_invoice)
                newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_WALLET, "Payment", payPersonal))
            } else {
                val pay = context.getString(R.string.planSelection_add_to_invoice)
                newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_WALLET, "Payment", pay))
            }
        } else if (selectedPayment?.account?.accountFragment?.type.equals("TEAM", true)) {
            val amp = context.getString(R.string.planSelection_plan_pay_with_team_title, selectedContract?.account?.name)
            newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_WALLET, "Payment", amp))
        } else if (teamExists) {
            val payPersonal = context.getString(R.string.planSelection_plan_pay_with_personal_title)
            newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_WALLET, "Payment", payPersonal))
        } else {
            val pay = context.getString(R.string.planSelection_plan_pay_title)
            newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_WALLET, "Payment", pay))
        }

        // A separator and the quantity cell are added for every product type.
        newDisplayList.add(ProductBuyAdapter.CellGridLineItem())
        newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_QUANTITY, "Quantity", quantity.toString()))

        val terms = product.terms
        // The terms row appears only for a non-null, non-empty terms value.
        if (terms != null && terms.isNotEmpty()) {
            newDisplayList.add(ProductBuyAdapter.CellGridLineItem())
            newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_TERMS, "View terms", ""))
        }

        // Without a draft, the rebuilt cells are discarded and the view stays refreshing, while
        // displayList keeps its previous content.
        if (draft == null) {
            view?.showRefreshing(shown = true, clear = true)
            return
        } else {
            // displayList now shares the object with newDisplayList, so total rows added below
            // also appear in displayList.
            displayList = newDisplayList
            view?.showRefreshing(shown = false, clear = false)
        }

        // Missing payment values count as 0, so a null payment falls through to the branch with no
        // totals.
        val total = selectedPayment?.total?.toFloat() ?: 0F
        val allowanceUsed = selectedPayment?.allowance_used?.toFloat() ?: 0F
        val allowanceUnit = selectedPayment?.allowance_unit?.priceUnitFragment?.currency_symbol ?: ""
        // The singular unit name is used only for exactly 1; for example, 2 or 0.5 use
        // name_plural.
        val allowanceName: String = if (allowanceUsed == 1F) {
            (selectedPayment?.allowance_unit?.priceUnitFragment?.name ?: "")
        } else {
            (selectedPayment?.allowance_unit?.priceUnitFragment?.name_plural ?: "")
        }
        val tax = selectedPayment?.tax?.toFloat() ?: 0F
        val inclusiveTax = selectedPayment?.included_tax?.toFloat() ?: 0F
        // A null rate becomes "0".
        val taxRate = (selectedPayment?.tax_rate?: 0).toString()
        val inclusiveTaxRate = (selectedPayment?.inclusive_tax_rate ?: 0).toString()

        // Falls back to "$" when there is no organization or no symbol.
        val currencySymbol = APIVenueService.organization?.currency_symbol ?: "$"

        when {
            // A money total takes priority, and the allowance branch runs only when total is 0.
            total != 0F -> {
                when {
                    (selectedPayment?.allowance_used?.toFloat() ?: 0F) > 0F -> {
                        // A money total alongside used allowance is labelled as overuse.
                        totalLabel = context.getString(R.string.Products_overuse_cost) + " "
                    }
                    else -> {
                        totalLabel = context.getString(R.string.Products_total_cost) + " "
                    }
                }

                when {
                    // Exclusive tax: subtotal = total - tax, so total 11 and tax 1 show a subtotal
                    // of 10 and tax of 1.
                    tax != 0F -> {
                        val subTotal = total - tax
                        val subtotalLabel = AppUtil.formatCurrency(currencySymbol, subTotal)
                        val taxLabel = String.format(context.getString(R.string.planSelection_tax), AppUtil.removeAllTrailingZeros(taxRate), subtotalLabel)

                        val subTotalString = AppUtil.formatCurrencyTwoDecimal(currencySymbol, subTotal)
                        newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_SUB_TOTAL, "Subtotal", subTotalString))

                        val taxString = AppUtil.formatCurrencyTwoDecimal(currencySymbol, tax)
                        newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_TAX, taxLabel, taxString))
                    }
                    // Inclusive tax: the subtotal row shows the full total, while the tax label is
                    // built from total - inclusiveTax. So total 11 with 1 included gives a row of
                    // 11 and a label amount of 10.
                    inclusiveTax != 0F -> {
                        val subTotalLabel = AppUtil.formatCurrency(currencySymbol, total - inclusiveTax)
                        val taxLabel = String.format(context.getString(R.string.planSelection_inclusive_tax), AppUtil.removeAllTrailingZeros(inclusiveTaxRate), subTotalLabel)

                        val subTotalString = AppUtil.formatCurrencyTwoDecimal(currencySymbol, total)
                        newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_SUB_TOTAL, "Subtotal", subTotalString))

                        val taxString = AppUtil.formatCurrencyTwoDecimal(currencySymbol, inclusiveTax)
                        newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_TAX, taxLabel, taxString))
                    }
                    // With no tax amounts, the organization's tax mode decides: NONE shows only
                    // the subtotal, while INCLUSIVE and other modes add a zero tax row.
                    APIVenueService.organization?.features?.featuresFragment?.tax_mode != null -> {
                        val subTotalString = AppUtil.formatCurrencyTwoDecimal(currencySymbol, total)
                        newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_SUB_TOTAL, "Subtotal", subTotalString))

                        when (APIVenueService.organization!!.features.featuresFragment.tax_mode) {
                            TaxMode.NONE -> {}
                            TaxMode.INCLUSIVE -> newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_TAX, "Includes tax", AppUtil.formatCurrencyTwoDecimal(currencySymbol, 0F)))
                            else -> newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_TAX, "Tax", AppUtil.formatCurrencyTwoDecimal(currencySymbol, 0F)))
                        }
                    }
                }

                // The total uses the organization symbol or "$", the same fallback as
                // currencySymbol.
                view?.dataLoaded(displayList = newDisplayList, updateMode = updateMode, totalLabel = totalLabel, total = AppUtil.formatCurrencyTwoDecimal(APIVenueService.organization?.currency_symbol ?: "$", total))
                return
            }

            allowanceUsed != 0F -> {
                // In this branch, allowance units take the place of money in the total.
                totalLabel = context.getString(R.string.Products_allowance_cost) + " "
                val usedAllowanceTotal: String
                // A currency symbol on the allowance unit formats amounts as money in that symbol,
                // with the same tax rows. The tax labels still use the organization symbol.
                if (allowanceUnit.isNotEmpty()) {
                    usedAllowanceTotal = AppUtil.formatCurrencyTwoDecimal(allowanceUnit, allowanceUsed)
                    when {
                        tax != 0F -> {
                            val subTotal = allowanceUsed - tax
                            val subtotalLabel = AppUtil.formatCurrency(currencySymbol, subTotal)
                            val taxLabel = String.format(context.getString(R.string.planSelection_tax),
                                AppUtil.removeAllTrailingZeros(taxRate), subtotalLabel)

                            val subTotalString = AppUtil.formatCurrencyTwoDecimal(allowanceUnit, subTotal)
                            newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_SUB_TOTAL, "Subtotal", subTotalString))

                            val taxString = AppUtil.formatCurrencyTwoDecimal(allowanceUnit, tax)
                            newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_TAX, taxLabel, taxString))
                        }
                        inclusiveTax != 0F -> {
                            val subTotalLabel = AppUtil.formatCurrency(currencySymbol, allowanceUsed - inclusiveTax)
                            val taxLabel = String.format(context.getString(R.string.planSelection_inclusive_tax),
                                AppUtil.removeAllTrailingZeros(inclusiveTaxRate), subTotalLabel)

                            val subTotalString = AppUtil.formatCurrencyTwoDecimal(allowanceUnit, allowanceUsed)
                            newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_SUB_TOTAL, "Subtotal", subTotalString))

                            val taxString = AppUtil.formatCurrencyTwoDecimal(allowanceUnit, inclusiveTax)
                            newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_TAX, taxLabel, taxString))
                        }
                        APIVenueService.organization?.features?.featuresFragment?.tax_mode != null -> {
                            // total is 0 in this branch, so this subtotal shows zero in the
                            // organization currency.
                            val subTotalString = AppUtil.formatCurrencyTwoDecimal(currencySymbol, total)
                            newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_SUB_TOTAL, "Subtotal", subTotalString))

                            when (APIVenueService.organization!!.features.featuresFragment.tax_mode) {
                                TaxMode.NONE -> {}
                                TaxMode.INCLUSIVE -> newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_TAX, "Includes tax", AppUtil.formatCurrencyTwoDecimal(currencySymbol, 0F)))
                                else -> newDisplayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_TAX, "Tax", AppUtil.formatCurrencyTwoDecimal(currencySymbol, 0F)))
                            }
                        }
                    }
                } else {
                    // Without a unit symbol, the amount text (for example "2.0" from toString)
                    // passes through removeAllTrailingZeros and is followed by the name chosen
                    // above. No tax rows are added.
                    usedAllowanceTotal = AppUtil.removeAllTrailingZeros(allowanceUsed.toString()) + " " + allowanceName
                }

                view?.dataLoaded(displayList = newDisplayList, updateMode = updateMode, totalLabel = totalLabel, total = usedAllowanceTotal)
                return
            }

            else -> {
                // With no money total and no allowance used, the cells are shown without a total.
                view?.dataLoaded(displayList = newDisplayList, updateMode = updateMode, totalLabel = null, total = null)
            }
        }
    }
}
