/*
 * Shows the payment methods of a team or organization and lets the user choose a default, remove,
 * verify or add a card, edit the invoicing tax number and address, and toggle auto-pay. The
 * activity builds a PaymentMethodsViewModel, hands it the launch intent and registers itself
 * through onViewAttached; user actions go to the view model, and results come back through the
 * View-interface overrides at the bottom. The view model is attached in onCreate, onResume and
 * onActivityResult and detached in onPause. fromActivity picks the mode: 0 edits cards through a
 * bottom sheet, 1 only selects a card and offers a Done button. On back or up, the caller gets a
 * refresh flag and the team.
 */
package prilatia.net.optixapp.features.payments.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.MainOptionItem
import prilatia.net.optixapp.adapters.PaymentMethodsAdapter
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.teamRepository.TeamRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.features.Features
import prilatia.net.optixapp.features.payments.model.PaymentGateway
import prilatia.net.optixapp.features.teams.model.Organization
import prilatia.net.optixapp.features.teams.ui.TeamAddUserActivity
import prilatia.net.optixapp.fragments.dialogs.TextInputDialogFragment
import prilatia.net.optixapp.services.ActiveOnBoardingCheckService
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * Acts as the lifecycle view for the view model, as the button callback for the card bottom sheet,
 * and as the receiver of text from the input dialog.
 */
class PaymentMethodsActivity : GenericActivity(),
    PaymentMethodsLifecycle.View,
    PaymentMethodBottomSheetFragment.BottomSheetDialogFragmentInterface,
    TextInputDialogFragment.TextInputDialogInterface {

    companion object {
        /**
         * Dialog type codes passed to createTextInputDialog and matched again in onReturnText, so
         * the returned text goes to the right field.
         */
        internal const val TAX_NUMBER_DIALOG_FRAGMENT = 0
        internal const val UNIT_NUMBER_DIALOG_FRAGMENT = 1

        /**
         * Adds each extra only when it carries a value: a null team, type or name is left out, and
         * so is an id or fromActivity equal to -1. The resulting intent is later read by
         * viewModel.initState.
         */
        fun getStartingIntent(context: Context, team: Organization?, id: Int, type: MainOptionItem.MainOptionItemType?, fromActivity: Int, name: String?): Intent {
            return Intent(context, PaymentMethodsActivity::class.java)
                .apply {
                    if (team != null) {
                        putExtra("team", team)
                    }
                    if (id != -1) {
                        putExtra("id", id)
                    }
                    if (type != null) {
                        putExtra("type", type)
                    }
                    if (fromActivity != -1) {
                        putExtra("from", fromActivity)
                    }
                    if (name != null) {
                        putExtra("name", name)
                    }
                }
        }
    }

    @Inject lateinit var paymentRepository: PaymentRepository
    @Inject lateinit var teamRepository: TeamRepository
    @Inject lateinit var venueRepository: VenueRepository

    private lateinit var adapter: PaymentMethodsAdapter
    private lateinit var footerView: View
    private lateinit var paymentMethodsListView: ListView

    private lateinit var toggleSwitch: Switch
    /**
     * True only while getCardsSuccess sets the switch, so the change listener does not send the
     * loaded value back to setAutoPayment.
     */
    private var settingSwitchFromCode = false
    /**
     * Latest card list, used to map list row positions back to cards.
     */
    private var paymentMethods = arrayListOf<PaymentMethod>()

    private lateinit var viewModel: PaymentMethodsViewModel

    /**
     * Becomes true after any change to the payment methods; returned to the caller as the
     * "refresh" extra.
     */
    private var refresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned ahead of super.onCreate so the value is already in place when the base class's
        // onCreate runs.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        val context = this
        // Injection must come before the view model is built, because the repositories are
        // lateinit and would throw if read first.
        PrilatiaApplication.appComponent(context).inject(this)
        setContentView(R.layout.activity_payment_methods)
        
        viewModel = PaymentMethodsViewModel(
            PrilatiaApplication.instance(context), paymentRepository, teamRepository, venueRepository
        )
        // The intent state has to be loaded before fromActivity, team, type, id or name are read
        // below.
        viewModel.initState(intent)
        viewModel.onViewAttached(this)

        setupDefaultToolbar(R.string.PaymentMethods_title)

        paymentMethodsListView = findViewById(R.id.paymentsListView)


        // Edit mode. With 3 cards, rows 2–4 are the cards and open the bottom sheet, row 5 (size +
        // 2) calls getPayoutMethods, and rows 0 and 1 do nothing.
        if (viewModel.fromActivity == 0) {
            paymentMethodsListView.setOnItemClickListener { _, _, position, _ ->
                if (position > 1 && position <= paymentMethods.size + 1) {
                    // List positions start two past the card index, so position 2 is card 0.
                    val paymentMethod: PaymentMethod = paymentMethods[position - 2]
                    val imageResource = paymentMethod.paymentMethodType.imageResourceId

                    val changePaymentMethodDialog = PaymentMethodBottomSheetFragment.newInstance(paymentMethod.typeName, paymentMethod.last4, imageResource, paymentMethod.defaultCard, paymentMethod.isVerified)
                    changePaymentMethodDialog.show(supportFragmentManager, changePaymentMethodDialog.tag)

                    // Remembered so later bottom sheet buttons and removeCardSuccess act on the
                    // card that was tapped.
                    viewModel.focusedPaymentMethod = paymentMethod
                } else if (position == paymentMethods.size + 2) {
                    viewModel.getPayoutMethods()
                }
            }
        }
        else if (viewModel.fromActivity == 1) {
            findViewById<View>(R.id.payment_method_detail).visibility = View.VISIBLE
            paymentMethodsListView.setOnItemClickListener { _, _, position, _ ->

                if (position > 1 && position <= paymentMethods.size + 1) {
                    adapter.selectedPaymentMethodIndex = position - 2
                } else if (position == paymentMethods.size + 2) {
                    viewModel.getPayoutMethods()
                }
            }

            val doneButtonLayout = findViewById<DoneButtonLayout>(R.id.payment_method_next_button)
            doneButtonLayout.visibility = View.VISIBLE
            doneButtonLayout.setPrimaryButtonClickListener {
                pushAddUserActivity()
            }
        }

        // The result arrives through getCardsSuccess, which creates the adapter that the click
        // listeners above use.
        viewModel.getPaymentMethods()


        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflated without a parent and added as a list footer, so the invoicing, address and
        // auto-pay rows scroll below the cards.
        footerView = inflater.inflate(R.layout.payment_footer_view, null, false)
        paymentMethodsListView.addFooterView(footerView)

        buildInvoicingLayout()
        buildAddressLayout()

        // The flag variable is true when the feature is absent. Feature present and no team hides
        // the whole footer. Feature present with a team hides only the auto-pay rows. Feature
        // absent and no team hides tax and address.
        val noAutoPayFeatureFlag = !Features.with(context).hasFeature("feature.require_auto_payments")
        val hasTeam = viewModel.team != null


        if (!noAutoPayFeatureFlag && !hasTeam) {
            footerView.visibility = View.GONE
        }
        else if (!noAutoPayFeatureFlag) {
            footerView.findViewById<View>(R.id.auto_pay_layout).visibility = View.GONE
            footerView.findViewById<View>(R.id.auto_pay_subtitleTextView).visibility = View.GONE
        }
        else if (!hasTeam) {
            footerView.findViewById<View>(R.id.tax_number_layout).visibility = View.GONE
            footerView.findViewById<View>(R.id.address_layout).visibility = View.GONE
        }


    }

    override fun onResume() {
        super.onResume()
        // Re-registers the view after onPause detached it.
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the attach in onResume, so callbacks do not reach the paused activity.
        viewModel.onViewDetached()
    }


    /**
     * Sets up the invoicing header and the tax number row, which exists only for a team. When no
     * value is set, the row shows a hint string. Also wires the auto-pay switch.
     */
    private fun buildInvoicingLayout() {

        val taxNumberTop = footerView.findViewById<View>(R.id.invoicing_title)
        taxNumberTop.findViewById<View>(R.id.sectionTopPadding).visibility = View.VISIBLE
        taxNumberTop.findViewById<TextView>(R.id.titleTextView).setText(R.string.PaymentMethods_invoicing)

        val taxNumberLayout = footerView.findViewById<ViewGroup>(R.id.tax_number_layout)
        if (viewModel.team != null) {
            taxNumberLayout.findViewById<TextView>(R.id.titleTextView).text = getString(R.string.PaymentMethods_invoicing_tax_number)
            val taxNumberValue = taxNumberLayout.findViewById<TextView>(R.id.subtitleTextView)
            if (AppUtil.isNull(viewModel.team?.taxNumber)) {
                taxNumberValue.text = getString(R.string.PaymentMethods_invoicing_tax_number_subtitle)
            } else {
                taxNumberValue.text = viewModel.team?.taxNumber
            }

            taxNumberLayout.setOnClickListener {
                // When the row still shows the hint, the dialog opens empty instead of prefilled
                // with the hint.
                var currentValue: String = "${taxNumberValue.text}"
                if (currentValue == getString(R.string.PaymentMethods_invoicing_tax_number_subtitle)) {
                    currentValue = ""
                }
                createTextInputDialog("Change your tax number", "Please enter a new tax number", currentValue, TAX_NUMBER_DIALOG_FRAGMENT)
            }
        }
        else {
            taxNumberLayout.visibility = View.GONE
        }

        toggleSwitch = footerView.findViewById(R.id.toggle_switch)
        // Changes made by code while settingSwitchFromCode is true are ignored, so only user
        // toggles reach the view model.
        toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!settingSwitchFromCode) {
                viewModel.setAutoPayment(isChecked)
            }
        }

    }

    /**
     * Sets up the address header with the street and unit rows for a team, and hides the address
     * section when there is no team. Empty values show hint strings.
     */
    private fun buildAddressLayout() {


        val addressTop = footerView.findViewById<View>(R.id.address_title)
        addressTop.findViewById<View>(R.id.sectionTopPadding).visibility = View.VISIBLE
        addressTop.findViewById<TextView>(R.id.titleTextView).setText(R.string.PaymentMethods_address_title)

        val addressLayout = footerView.findViewById<ViewGroup>(R.id.address_layout)
        if (viewModel.team != null) {

            val addressStreetLayout = footerView.findViewById<ViewGroup>(R.id.address_street_layout)
            addressStreetLayout.findViewById<TextView>(R.id.titleTextView).text = getString(R.string.PaymentMethods_address_street)
            val streetAddressPlaceholder = addressStreetLayout.findViewById<TextView>(R.id.subtitleTextView)

            if (AppUtil.isNull(viewModel.team?.address)) {
                streetAddressPlaceholder.text = getString(R.string.PaymentMethods_address_street_subtitle)
            } else {
                streetAddressPlaceholder.text = viewModel.team?.address
            }

            addressStreetLayout.setOnClickListener {
                // Blocks a second search while one is open. onActivityResult clears the flag for
                // request 8 whatever the result code.
                if (!searchAddressOpen) {
                    searchAddressOpen = true
                    var searchText = "${streetAddressPlaceholder.text}"
                    if (searchText == getString(R.string.PaymentMethods_address_street_subtitle)) {
                        searchText = ""
                    }
                    // Request code 8 is matched in onActivityResult to read back the chosen
                    // Address.
                    OptixNavUtils.Payments.showAddressSearch(this, 8, searchText)
                }
            }

            val addressUnitLayout = footerView.findViewById<ViewGroup>(R.id.address_unit_layout)
            addressUnitLayout.findViewById<TextView>(R.id.titleTextView).text = getString(R.string.PaymentMethods_address_unit)
            val unitText = addressUnitLayout.findViewById<TextView>(R.id.subtitleTextView)
            if (AppUtil.isNull(viewModel.team?.address2)) {
                unitText.text = getString(R.string.PaymentMethods_address_unit_subtitle)
            } else {
                unitText.text = viewModel.team?.address2
            }

            addressUnitLayout.setOnClickListener {
                var currentValue: String = "${unitText.text}"
                if (currentValue == getString(R.string.PaymentMethods_address_unit_subtitle)) {
                    currentValue = ""
                }
                createTextInputDialog("Change your unit number", "Please enter a new unit number", currentValue, UNIT_NUMBER_DIALOG_FRAGMENT)
            }
        }
        else {
            addressLayout.visibility = View.GONE
        }


    }


    /**
     * Does nothing without a team. Otherwise it opens the add-user screen for the view model's
     * user and team.
     */
    private fun pushAddUserActivity() {
        viewModel.team?.let {
            startActivity(
                TeamAddUserActivity.getStartingIntent(
                    this,
                    viewModel.user,
                    it,
                    null,
                    0
                )
            )
        }
    }

    /**
     * Only ever sets the flag, so repeated calls have the same effect as one.
     */
    private fun refreshPreviousPage() {
        if (!refresh) {
            refresh = true
        }
    }

    // Keeps the address search from being opened twice at once
    private var searchAddressOpen = false
    /**
     * onActivityResult runs before onResume, so the view is attached again here; calls made below
     * can then report back to this activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onViewAttached(this)

        when (requestCode) {
            // Address search result
            8 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Only a RESULT_OK with a non-null "address" extra updates the UI and the
                    // team. The row shows the first address line.
                    val address: Address? = data?.getParcelableExtra("address")
                    if (address != null) {
                        val addressLayout = footerView.findViewById<ViewGroup>(R.id.address_layout)
                        addressLayout.findViewById<TextView>(R.id.subtitleTextView).text = address.getAddressLine(0)
                        viewModel.updateTeamAddress(address)
                    }
                }
                // Cleared for every result, including a cancel, so the street row can open the
                // search again.
                searchAddressOpen = false
            }
            9 -> {
                // Reloads the cards and marks the caller for refresh.
                viewModel.getPaymentMethods()
                refreshPreviousPage()
            }
        }
    }

    /**
     * Returns RESULT_OK with the refresh flag and the team, if there is one, then finishes without
     * calling super.
     */
    override fun onBackPressed() {
        val returnIntent = Intent()
        returnIntent.putExtra("refresh", refresh)
        viewModel.team?.let {
            returnIntent.putExtra("team", it as Parcelable)
        }
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * The Up button sets the same result as back. Navigation itself is left to the base class
     * through super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val returnIntent = Intent()
                returnIntent.putExtra("refresh", refresh)
                viewModel.team?.let {
                    returnIntent.putExtra("team", it as Parcelable)
                }
                setResult(Activity.RESULT_OK, returnIntent)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Pure activity functionality ends above
    // VIEW interface below

    override fun getCardsSuccess(creditCards: List<PaymentMethod>, paymentAutoEnabled: Boolean) {
        // Takes its own copy and builds a new adapter on each load, in the type that matches the
        // mode. The selection index is saved so a failed default change can be undone.
        paymentMethods = ArrayList(creditCards)

        if (viewModel.fromActivity == 0) {
            adapter = PaymentMethodsAdapter(this, paymentMethods, viewModel.name, PaymentMethodsAdapter.AdapterType.EditType)
        }
        else if (viewModel.fromActivity == 1) {
            adapter = PaymentMethodsAdapter(this, paymentMethods, viewModel.name, PaymentMethodsAdapter.AdapterType.ConfirmType)
        }
        paymentMethodsListView.adapter = adapter
        // The adapter gets a separate ArrayList copy of the cards.
        adapter.setPaymentMethods(ArrayList(creditCards))
        viewModel.prevSelectedIndex = adapter.selectedPaymentMethodIndex

        // The guard is raised around the assignment so the switch listener skips setAutoPayment.
        settingSwitchFromCode = true
        toggleSwitch.isChecked = paymentAutoEnabled
        settingSwitchFromCode = false
    }

    override fun addCardPressed(paymentGateway: PaymentGateway) {
        // Falls back to "-1" when no organization is set. Integer.valueOf throws
        // NumberFormatException if the id is not numeric.
        val venueId: String = APIVenueService.organization?.organization_id ?: "-1"
        val venueIdAsInt = Integer.valueOf(venueId)
        val orgId: Int
        val teamId: Int
        // The view model's id is the team id for AdminTeam and the organization id otherwise. For
        // example, AdminTeam with id 42 gives orgId -1 and teamId 42.
        if (viewModel.type == MainOptionItem.MainOptionItemType.AdminTeam) {
            orgId = -1
            teamId = viewModel.id
        } else {
            orgId = viewModel.id
            teamId = -1
        }

        PaymentSelectionBottomSheetFragment.openPaymentSelectionBottomSheetFragment(this, "Choose a payment method", paymentGateway.paymentMethods, orgId, teamId, venueIdAsInt)
    }

    override fun setDefaultCardSuccess() {
        // The new selection becomes the baseline before the list reloads.
        viewModel.prevSelectedIndex = adapter.selectedPaymentMethodIndex
        refreshPreviousPage()
        viewModel.getPaymentMethods()
    }

    override fun setDefaultCardFailed() {
        // Puts the selection back to the index saved at the last load or success, when that index
        // is greater than 0.
        if (viewModel.prevSelectedIndex > 0) {
            adapter.selectedPaymentMethodIndex = viewModel.prevSelectedIndex
        }
    }

    override fun setAutoPaymentFailed(autoPayEnable: Boolean) {
        // Sets the switch back to the opposite of the value that failed to save.
        toggleSwitch.isChecked = !autoPayEnable
    }

    override fun removeCardSuccess() {
        // Nothing to remove from the adapter when no card is focused.
        viewModel.focusedPaymentMethod ?: return

        viewModel.focusedPaymentMethod?.let {
            adapter.removePaymentMethod(it)
        }

        // When the removed card was the default and others remain, the last remaining option is
        // made default. For example, removing the default from 3 cards leaves 2, and index 1 gets
        // set-default. Otherwise the list reloads and the focus is cleared.
        if (adapter.numberOfPaymentOptions > 0 && viewModel.focusedPaymentMethod?.defaultCard == true) {
            viewModel.focusedPaymentMethod = adapter.getPaymentOptionAtIndex(adapter.numberOfPaymentOptions - 1)
            viewModel.setPaymentDefaultButtonClicked()
        } else {
            hideLoadingScreen(false)
            viewModel.getPaymentMethods()
            viewModel.focusedPaymentMethod = null
        }
        // Starts the onboarding check after a removal and marks the caller for refresh.
        ActiveOnBoardingCheckService.start(this)

        refreshPreviousPage()
    }


    override fun onReturnButton(dialog: PaymentMethodBottomSheetFragment, buttonClicked: PaymentMethodBottomSheetFragment.ButtonClicked) {
        // Dispatches the bottom sheet buttons. Set-default and delete need a focused card.
        if (buttonClicked == PaymentMethodBottomSheetFragment.ButtonClicked.SetDefaultButton) {
            if (viewModel.focusedPaymentMethod != null) {
                viewModel.setPaymentDefaultButtonClicked()
            }
        } else if (buttonClicked == PaymentMethodBottomSheetFragment.ButtonClicked.DeleteButton) {
            // Deletion asks for confirmation first. OK logs the analytics event and asks the view
            // model to remove the card, and Cancel does nothing.
            val creditCard: PaymentMethod = viewModel.focusedPaymentMethod ?: return

            val dialog = Dialogs.DialogCreator(this)
            dialog.alert("Confirm", "Remove payment method ending in " + creditCard.last4 + "?")

            dialog.withOk { di, _ ->
                AmplitudeAnalytics.trackEvent(
                    this,
                    LogEvents.PAYMENT_METHODS_REMOVE_PAYMENT_METHOD_CONFIRMED,
                    hashMapOf("confirmation" to "Remove payment method ending in " + creditCard.last4 + "?")
                )
                viewModel.removePaymentButtonClicked()
            }
            dialog.withCancel { di, _ -> }
            dialog.show()
        } else if (buttonClicked == PaymentMethodBottomSheetFragment.ButtonClicked.ValidateButton) {
            // Launch webview
            if (viewModel.type == MainOptionItem.MainOptionItemType.AdminTeam) {
                // For AdminTeam the id goes second with -1 first, and the reverse otherwise,
                // matching the orgId/teamId split in addCardPressed. The payment id is -1 when no
                // card is focused.
                OptixNavUtils.Payments.showSpreedlyWebview(
                    this,
                    -1,
                    viewModel.id,
                    venueRepository.venueId,
                    "verify_bank_account",
                    (viewModel.focusedPaymentMethod?.paymentId ?: -1)
                )
            } else {
                OptixNavUtils.Payments.showSpreedlyWebview(
                    this,
                    viewModel.id,
                    -1,
                    venueRepository.venueId,
                    "verify_bank_account",
                    (viewModel.focusedPaymentMethod?.paymentId ?: -1)
                )
            }
        }

    }

    /**
     * Removes any fragment tagged "dialog" in the same transaction, so only one input dialog is
     * shown. The transaction goes on the back stack, and input is plain text.
     */
    private fun createTextInputDialog(title: String?, subtitle: String?, optionSubtitle: String?, dialogType: Int) {
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        val newFragment = TextInputDialogFragment.newInstance(title, subtitle, optionSubtitle, dialogType, InputType.TYPE_CLASS_TEXT, true)
        newFragment.show(ft, "dialog")
    }

    /**
     * Shows the entered text in the matching row right away, then sends it to the view model.
     * Unknown dialog types are ignored.
     */
    override fun onReturnText(dialog: TextInputDialogFragment, dialogType: Int, text: String) {
        when (dialogType) {
            TAX_NUMBER_DIALOG_FRAGMENT -> {
                val taxNumberLayout = footerView.findViewById<ViewGroup>(R.id.tax_number_layout)
                taxNumberLayout.findViewById<TextView>(R.id.subtitleTextView).text = text
                viewModel.updateTeamTaxNumber(text)
            }
            UNIT_NUMBER_DIALOG_FRAGMENT -> {
                val addressUnitLayout = footerView.findViewById<ViewGroup>(R.id.address_unit_layout)
                addressUnitLayout.findViewById<TextView>(R.id.subtitleTextView).text = text
                viewModel.updateTeamUnitNumber(text)
            }
        }
    }


    /**
     * Maps the refresh state to the base class's loading screen. isUserInitiated is passed through
     * to both calls.
     */
    override fun showRefreshing(isRefreshing: Boolean, isUserInitiated: Boolean) {
        if (isRefreshing) {
            showLoadingScreen(isUserInitiated)
        } else {
            hideLoadingScreen(isUserInitiated)
        }
    }

    override fun showError(errorInfo: ErrorInfo) {
        // Shows the error in a dialog with a single OK button.
        ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok(), null, null)
    }
}
