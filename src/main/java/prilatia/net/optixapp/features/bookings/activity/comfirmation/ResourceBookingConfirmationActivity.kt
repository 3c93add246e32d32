/*
 * Drives the screen where a user reviews a resource booking and confirms it. onCreate builds the
 * view model, which calls back through the View methods: buildLayout, initiateResourceViewPager,
 * onBookingValidated, showRefreshing, showError and onBookingCreated. Each row opens a dialog or a
 * child activity. Their results return through onReturnText or onActivityResult, which push the
 * new values into the view model and redraw the affected rows. The lateinit views costRow,
 * costTextView, confirmButton and inviteesTextView, and contactViewFactory, are assigned in
 * buildLayout, so onBookingValidated, setupPaymentTotalRow and the invitee result handler depend
 * on it having run first. Confirming disables the button and asks the view model to create the
 * booking; once the loading animation ends, the activity navigates home and on to the new booking
 * or the bookings list.
 */
package prilatia.net.optixapp.features.bookings.activity.comfirmation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.flexbox.FlexboxLayout
import java.text.DateFormat
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.activities.PaymentFlowActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.dataModels.Account
import prilatia.net.optixapp.dataModels.BookingCost
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.features.Features
import prilatia.net.optixapp.features.bookings.activity.BookingSchedulerActivity
import prilatia.net.optixapp.features.bookings.activity.PlanSelectionActivity
import prilatia.net.optixapp.features.bookings.activity.RecurrenceConflictBottomFragment
import prilatia.net.optixapp.features.bookings.activity.RecurrenceSelectionActivity
import prilatia.net.optixapp.features.bookings.activity.comfirmation.contacts.ContactItem
import prilatia.net.optixapp.features.bookings.activity.comfirmation.contacts.ContactItemType
import prilatia.net.optixapp.features.bookings.activity.comfirmation.contacts.ContactViewFactory
import prilatia.net.optixapp.features.bookings.model.BookingPaymentMethod
import prilatia.net.optixapp.features.bookings.model.BookingRecurrence
import prilatia.net.optixapp.features.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.features.bookings.model.RecurrenceConflictItem
import prilatia.net.optixapp.features.bookings.model.RecurrenceFrequency
import prilatia.net.optixapp.features.bookings.model.ResourceAvailability
import prilatia.net.optixapp.fragments.dialogs.TextInputDialogFragment
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * Acts as the view half of ResourceBookingConfirmationLifeCycle and receives typed text from
 * TextInputDialogFragment through onReturnText.
 */
class ResourceBookingConfirmationActivity : PaymentFlowActivity(), ResourceBookingConfirmationLifeCycle.View,
        TextInputDialogFragment.TextInputDialogInterface {
    /**
     * Injected at onCreate; passed to the view model and used as the context for analytics events.
     */
    @Inject
    lateinit var app: PrilatiaApplication
    @Inject
    lateinit var bookingsRepository: BookingsRepository

    /**
     * Created in buildLayout and used in onActivityResult to build one chip view per selected
     * invitee.
     */
    private lateinit var contactViewFactory: ContactViewFactory
    private lateinit var viewModel: ResourceBookingConfirmationLifeCycle.ViewModel
    private lateinit var titleTextView: TextView
    private lateinit var notesTextView: TextView
    private lateinit var inviteesTextView: TextView
    private lateinit var costTextView: TextView
    private lateinit var costRow: View
    /**
     * Starts false and changes only through the Skype switch listener; confirmButtonPressed passes
     * it to createRoomBooking.
     */
    private var createSkypeMeeting: Boolean = false
    /**
     * Set by onBookingCreated and read when the loading animation completes, to choose between the
     * booking detail and the bookings list.
     */
    private var confirmedBookingInfo: BookingInfo? = null

    private lateinit var confirmButton: DoneButtonLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the value is already set while the base class runs
        // its own creation.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        // Stops the window from resizing or panning when the keyboard opens for the text input
        // dialogs.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        setContentView(R.layout.activity_room_booking_confirmation)
        // Injection must come before the view model is built: app and bookingsRepository are
        // lateinit, and reading them earlier throws UninitializedPropertyAccessException.
        PrilatiaApplication.appComponent(this).inject(this)

        viewModel = ResourceBookingConfirmationViewModel(app, intent, bookingsRepository)
        // Attaches this activity as the view; paired with onViewDetached in onDestroy.
        viewModel.onViewAttached(this)

        setupDefaultToolbar(getString(R.string.confirm_booking))
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onViewDetached()
    }

    /**
     * Wires every row. The first workspace of resource decides whether invitees are allowed, and
     * the size of workspaces decides the confirm button label. It ends by calling
     * onBookingValidated so the cost subtitle and total are filled in from the start.
     */
    override fun buildLayout(resource: ResourceAvailability, workspaces: List<ResourceAvailability>?) {

        contactViewFactory = ContactViewFactory(this)

        setupTitleRow()
        setupNotesRow()

        val bookingConfirmationInfo = viewModel.bookingConfirmationInfo
        setupDateTimeRow(bookingConfirmationInfo)

        setupSkypeBusinessRow()

        var bookingRecurrence = viewModel.bookingRecurrence
        var resourceAvailability = viewModel.resource

        // Conflicts are passed as null here; onBookingValidated, called at the end of this method,
        // redraws the row with the view model's conflicts.
        setupRecurringBookingRow(resourceAvailability,bookingRecurrence, null)

        val inviteesRow = findViewById<View>(R.id.booking_confirmation_invitees_row)
        val firstWorkspace = resource.workspaces?.firstOrNull()

        // A null allowInvitee counts as not allowed, as does a resource with no workspaces.
        if (firstWorkspace != null && firstWorkspace.allowInvitee == true) {
            inviteesRow.visibility = View.VISIBLE
            inviteesRow.setOnClickListener {
                addInviteesPressed()
            }
        }
        else {
            inviteesRow.visibility = View.GONE
        }

        //costRow
        costRow = findViewById(R.id.booking_confirmation_cost_row)

        // The cost row is titled for payments when that feature is on. Without it, the row is
        // titled for plans only when more than one plan exists; otherwise it is hidden.
        // onBookingValidated can hide it afterwards too.
        if (Features.with(this).hasFeature("feature.payment")) {
            val titleTextView = costRow.findViewById<TextView>(R.id.titleTextView)
            titleTextView.setText(R.string.activityRoomBookingConfirmation_cost_payment_title)
        }
        else {
            if (viewModel.plansCount() > 1) {
                val titleTextView = costRow.findViewById<TextView>(R.id.titleTextView)
                titleTextView.setText(R.string.activityRoomBookingConfirmation_cost_plan_title)
            }
            else {
                costRow.visibility = View.GONE
            }
        }

        costTextView = costRow.findViewById(R.id.subtitleTextView)
        // Placeholder text; onBookingValidated replaces it with the selected payment method's
        // description.
        costTextView.setText(R.string.activityBookingDetailActivity_no_plan)

        costRow.setOnClickListener {
            planSelectionButtonClicked()
        }

        confirmButton = findViewById(R.id.booking_confirmation_book_button)
        // A null list counts as one workspace. For example, null or one workspace gives the plain
        // label, while three workspaces give confirm_booking_x formatted with 3.
        if((workspaces?.size ?: 1) > 1){
            confirmButton.setPrimaryActionButtonText(getString(R.string.confirm_booking_x, workspaces?.size ?: 1))
        } else {
            confirmButton.setPrimaryActionButtonText(getString(R.string.confirm_booking))
        }
        confirmButton.setPrimaryButtonClickListener {
            confirmButtonPressed()
        }

        // Kept as a field because it is the placeholder put back into the invitees flexbox when a
        // selection comes back empty.
        inviteesTextView = findViewById(R.id.booking_confirmation_add_invitees_text)

        onBookingValidated()

    }

    /**
     * Disables the buttons so a second tap cannot send a duplicate request; showError and
     * loadingScreenAnimationCompleted enable them again.
     */
    private fun confirmButtonPressed() {
        confirmButton.enableButtons(false, false)

        viewModel.createRoomBooking(createSkypeMeeting);
    }

    /**
     * Removes any fragment already tagged "dialog" in the same transaction, so only one input
     * dialog is shown at a time. The typed text returns through onReturnText with
     * BOOKING_TITLE_DIALOG_TYPE.
     */
    private fun bookingTitlePressed() {

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        val prev = fragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            fragmentTransaction.remove(prev)
        }

        fragmentTransaction.addToBackStack(null)

        val bookingTitle = viewModel.bookingTitle;

        val fragment = TextInputDialogFragment.newInstance("Add a title", "", bookingTitle, BOOKING_TITLE_DIALOG_TYPE, 1, true, false, true);
        fragment.show(fragmentTransaction, "dialog");
    }

    /**
     * Same flow as bookingTitlePressed, prefilled with the current notes and tagged
     * BOOKING_NOTES_DIALOG_TYPE so onReturnText updates the notes row.
     */
    private fun bookingNotesPressed() {

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        val prev = fragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            fragmentTransaction.remove(prev)
        }

        fragmentTransaction.addToBackStack(null)

        val bookingNotes = viewModel.bookingNotes;

        val fragment = TextInputDialogFragment.newInstance("Add meeting notes", "", bookingNotes, BOOKING_NOTES_DIALOG_TYPE, 1, true, false, true);
        fragment.show(fragmentTransaction, "dialog");
    }

    /**
     * Opens the invitee search with the current selection preselected and the signed-in user
     * excluded. The user is matched by a ContactItem built from their name and email. The result
     * comes back under INVITEES_REQUEST_CODE.
     */
    private fun addInviteesPressed() {

        val context = this
        val searchInviteesIntent = Intent(context, SearchInviteesActivity::class.java)
        val currentInvitees = viewModel.currentInvitees
        searchInviteesIntent.putExtra("SELECTED_CONTACTS",
                currentInvitees.toTypedArray() as Array<Parcelable>)

        // Exclude self
        var excludeList = ArrayList<ContactItem>()
        val user = APIAuthService.getAuthenticatedUser(context)
        var item = ContactItem()
        item.type = ContactItemType.PRILATIA_CONTACTS
        item.firstname = user.firstname
        item.lastname = user.lastname
        item.emailAddress = user.email
        excludeList.add(item)

        searchInviteesIntent.putExtra("EXCLUDE_CONTACTS",
                excludeList.toTypedArray() as Array<Parcelable>)
        startActivityForResult(searchInviteesIntent, INVITEES_REQUEST_CODE)
    }

    /**
     * Routes each child result by its request code; results other than RESULT_OK leave the state
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == INVITEES_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val flexbox = findViewById<FlexboxLayout>(R.id.invitees_flexbox)
                // A RESULT_OK from the invitee search is expected to carry the SELECTED_CONTACTS
                // array.
                val selectedInvitessParcels = data!!.getParcelableArrayExtra("SELECTED_CONTACTS")!!
                var selectedInvitees: MutableList<ContactItem> = selectedInvitessParcels.toMutableList() as MutableList<ContactItem>

                // The returned list replaces the old selection rather than adding to it, so both
                // the chips and the view model's invitees are cleared first. This also removes the
                // placeholder text view.
                flexbox.removeAllViews()
                flexbox.refreshDrawableState()
                viewModel.clearCurrentInvitees()

                // Each chip is inserted at index 0, so the list is reversed first to keep the
                // returned order. For example, [A, B, C] becomes [C, B, A], and inserting each at
                // the front gives A, B, C.
                selectedInvitees.reverse()
                for (invitee in selectedInvitees) {
                    viewModel.addToCurrentInvitees(invitee)
                    val view = contactViewFactory.createView(invitee) as View
                    view.isEnabled = false
                    flexbox.addView(view, 0)
                }

                //add invitees placeholder
                if(flexbox.childCount == 0){
                    flexbox.addView(inviteesTextView, 0)
                }

            }
        }
        else if (requestCode == PLAN_SELECTION_REQUEST_CODE) {

            if (resultCode == Activity.RESULT_OK) {
                // The chosen plan becomes a payment method and the booking is validated again; the
                // total row is then redrawn from the view model's current cost info.
                var selectedPlanJson = PlanSelectionActivity.getSelectedPlan(data);

                val bookingPayment = BookingPaymentMethod.of(selectedPlanJson);

                viewModel.setSelectedPaymentMethod(bookingPayment);

                viewModel.validateBooking()

                val bookingConfirmationInfo = viewModel.bookingConfirmationInfo
                setupPaymentTotalRow(bookingConfirmationInfo);

            }
        }
        else if (requestCode == RECURRENCE_RQCODE) {
            // Stores the recurrence and its conflicts. If the recurrence screen already validated
            // them, the total and recurrence rows are redrawn directly; otherwise the view model
            // is asked to validate.
            if (resultCode == Activity.RESULT_OK) {
                val recurrence = data?.getParcelableExtra<BookingRecurrence>("bookingRecurrence")
                val recurrenceConflicts = data?.getParcelableArrayListExtra<RecurrenceConflictItem>("errors")
                // Falls back to false when data is null or the extra is absent, which sends the
                // flow to validateBooking.
                val validated = data?.getBooleanExtra("validated", false) ?: false

                viewModel.bookingRecurrence = recurrence;
                viewModel.bookingRecurrenceConflicts = recurrenceConflicts;

                if (validated){
                    setupPaymentTotalRow(viewModel.bookingConfirmationInfo)

                    val resourceAvailability = viewModel.resource
                    var bookingRecurrence: BookingRecurrence? = viewModel.bookingRecurrence
                    setupRecurringBookingRow(resourceAvailability, bookingRecurrence, viewModel.bookingRecurrenceConflicts)
                }
                else {
                    viewModel.validateBooking()
                }

            }
        }
        else if (requestCode == TRIAL_REQUEST_CODE) {
            // A RESULT_OK for TRIAL_REQUEST_CODE repeats the confirm action.
            if (resultCode == Activity.RESULT_OK) {
                confirmButtonPressed()
            }
        }

    }

    /**
     * Builds the cost row subtitle from the selected payment method. No plan leaves it empty. A
     * plan without consume is described as an invoice, either a team invoice named by userName or
     * a personal one. A plan with consume shows its name, which the payment feature wraps in a
     * team or personal pay-with title.
     */
    override fun onBookingValidated() {

        //payment method
        var subtitle = ""

        if (viewModel.selectedBookingPaymentMethod.plan != null) {
            // Check if regular plan or usage plan which can be used for all resource types
            if (viewModel.selectedBookingPaymentMethod.plan?.consume == null) {
                val selectedBillingAccount = viewModel.selectedBookingPaymentMethod.plan;
                // The team invoice applies when either the account type is TEAM or the plan type
                // is the string "Team"; any other combination gives the personal invoice.
                if (
                        viewModel.selectedBookingPaymentMethod.accountType == Account.AccountType.TEAM ||
                        selectedBillingAccount?.type == "Team"
                ) {
                    subtitle = selectedBillingAccount?.userName ?: "";
                    subtitle = getString(R.string.planSelection_add_to_team_name_invoice, subtitle)
                }
                else {
                    subtitle = getString(R.string.planSelection_add_to_personal_invoice)
                }
            }
            else {
                val planName = viewModel.selectedBookingPaymentMethod.plan?.name;
                subtitle = planName ?: ""

                // Example: with the payment feature on, a personal account and a plan of type
                // "Team" give the pay-with-team string formatted with the plan name. The same case
                // with a non-team plan type drops the name for the personal title.
                if (Features.with(this).hasFeature("feature.payment")) {
                    if (viewModel.selectedBookingPaymentMethod.accountType == Account.AccountType.TEAM) {
                        subtitle = getString(R.string.planSelection_plan_pay_with_team_title, subtitle)
                    }
                    else {
                        if (viewModel.selectedBookingPaymentMethod.plan?.type == "Team") {
                            subtitle = getString(R.string.planSelection_plan_pay_with_team_title, subtitle)
                        } else {
                            subtitle = getString(R.string.planSelection_plan_pay_with_personal_title)
                        }
                    }
                }
            }
        }
        costTextView.text = subtitle

        //hide the cost row if plans or payments are not available
        if ( !Features.with(this).hasFeature("feature.plans") && !Features.with(this).hasFeature("feature.payment")) {
            val costRowInConfirmationActivity = findViewById<View>(R.id.booking_confirmation_cost_row)
            costRowInConfirmationActivity.visibility = View.GONE

            costRow.visibility = View.GONE
        }

        //set payment details text at the bottom
        val bookingConfirmationInfo = viewModel.bookingConfirmationInfo
        setupPaymentTotalRow(bookingConfirmationInfo)


        // With no plan and a total of exactly 0, the row is hidden because there is nothing to pay
        // or choose.
        if (viewModel.selectedBookingPaymentMethod.plan == null) {
            if (bookingConfirmationInfo.total == 0f) {
                val costRowInConfirmationActivity = findViewById<View>(R.id.booking_confirmation_cost_row)
                costRowInConfirmationActivity.visibility = View.GONE

                costRow.visibility = View.GONE
            }
        }

        var bookingRecurrence = viewModel.bookingRecurrence
        var resourceAvailability = viewModel.resource

        // Redrawn on every validation so the conflict badge reflects the latest conflicts.
        setupRecurringBookingRow(resourceAvailability,bookingRecurrence, viewModel.bookingRecurrenceConflicts)
    }

    /**
     * Pages have 20dp side padding with clipToPadding off, so neighbouring pages show at the
     * edges, and pages are spaced 13dp apart.
     */
    override fun initiateResourceViewPager(workspace: ResourceAvailability, workspaces: List<ResourceAvailability>?) {

        val pager = findViewById<ViewPager>(R.id.workspaceViewPager)

        val padding = AppUtil.dpToPixel(20f);
        pager.setPadding(padding,0,padding,0);
        pager.setClipToPadding(false);
        pager.pageMargin = AppUtil.dpToPixel(13f);


        var adapterWorkspaces: MutableList<ResourceAvailability> = mutableListOf()


        // A null or empty list falls back to the single workspace. If the first entry takes
        // nonspecific bookings, only that entry is shown; otherwise all are. For example, three
        // specific workspaces give three pages, while three nonspecific ones give one.
        if (workspaces != null) {
            if (workspaces.isNotEmpty()) {
                //check workspace type is nonspecific
                if (workspaces.get(0).selectedType.hasNonspecificBookings == true) {
                    //add the first workspace in the array only
                    adapterWorkspaces.add(workspaces.get(0))
                }
                else { //specific booking
                    //add all workspaces
                    adapterWorkspaces.addAll(workspaces)
                }
            }
            else {
                adapterWorkspaces.add(workspace)
            }
        }
        else {
            adapterWorkspaces.add(workspace)
        }

        val adapter = BookingSchedulerActivity.ResourceAdapter(this, adapterWorkspaces);
        pager.adapter = adapter;
    }

    /**
     * Both rows use the shared titleTextView and subtitleTextView ids; the local titleTextView
     * shadows the field, so the field is reached through this.
     */
    private fun setupTitleRow() {

        val titleRow = findViewById<View>(R.id.booking_confirmation_title_row)
        val titleTextView = titleRow.findViewById<TextView>(R.id.titleTextView)
        titleTextView.setText(R.string.activityRoomBookingConfirmation_booking_title)
        // The subtitle view is stored so onReturnText can show the typed title or restore the
        // placeholder.
        this.titleTextView = titleRow.findViewById(R.id.subtitleTextView)
        this.titleTextView.setText(R.string.activityRoomBookingConfirmation_booking_title_subtitle)

        titleRow.setOnClickListener(View.OnClickListener {
            bookingTitlePressed()
        })
    }

    private fun setupNotesRow() {

        val notesRow = findViewById<View>(R.id.booking_confirmation_notes_row)

        val notesTextView = notesRow.findViewById<TextView>(R.id.titleTextView)
        notesTextView.setText(R.string.activityRoomBookingConfirmation_booking_notes)

        // The subtitle view is stored so onReturnText can show the typed notes or restore the
        // placeholder.
        this.notesTextView = notesRow.findViewById(R.id.subtitleTextView)
        this.notesTextView.setText(R.string.activityRoomBookingConfirmation_booking_notes_subtitle)

        notesRow.setOnClickListener(View.OnClickListener {
            bookingNotesPressed()
        })
    }

    /**
     * Formats the check-in day in the selected venue's time zone rather than the device's, in
     * DateFormat.MEDIUM style. Tapping the row navigates up to the parent activity.
     */
    private fun setupDateTimeRow(bookingConfirmationInfo: BookingCost) {
        val dateTimeRow = findViewById<View>(R.id.booking_confirmation_datetime_row)
        val date = AppUtil.getDate(this, bookingConfirmationInfo.checkinTimestamp)
        val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
        dateFormat.timeZone = AppUtil.getSelectedVenueLocationTimezone(applicationContext);
        val checkinDay = dateFormat.format(date)
        val dateTimeTextView = dateTimeRow.findViewById<TextView>(R.id.titleTextView)
        dateTimeTextView.text = checkinDay

        // The duration is converted to whole minutes and added to the check-in minute of the day
        // to find the end time.
        val bookingDuration = getBookingDuration(bookingConfirmationInfo.checkinTimestamp,
                bookingConfirmationInfo.durationAs(TimeUnit.MINUTES).toInt())
        val datetimeDescriptionTextView = dateTimeRow.findViewById<TextView>(R.id.subtitleTextView)
        datetimeDescriptionTextView.text = bookingDuration
        dateTimeRow.setOnClickListener { OptixNavUtils.navigateUpToParentActivity(this) }
    }

    /**
     * Hides the row when the resource is null, recurring bookings are disabled, or the resource
     * type takes nonspecific bookings. An analytics event recording whether recurrence is offered
     * is sent on every call.
     */
    private fun setupRecurringBookingRow(resourceAvailability: ResourceAvailability?, bookingRecurrence: BookingRecurrence?, recurrenceConflicts: List<RecurrenceConflictItem>?) {

        var recurringBookingRow = findViewById<View>(R.id.booking_confirmation_recurring_row)

        val eventParams = HashMap<String, String>()

        // Elvis binds tighter than ==, so a null resource or null flag reads as false == false and
        // hides the row; the || short-circuits before the !! is reached.
        if(resourceAvailability?.enableRecurringBookings ?: false == false ||
                resourceAvailability!!.selectedType.hasNonspecificBookings == true) {
            recurringBookingRow.visibility = View.GONE
            eventParams["recurring_set"] = "false"
            AmplitudeAnalytics.trackEvent(app, LogEvents.BOOKING_ROOM_CONFIRMATION_RECURRING, eventParams)

            return
        } else {
            eventParams["recurring_set"] = "true"
            AmplitudeAnalytics.trackEvent(app, LogEvents.BOOKING_ROOM_CONFIRMATION_RECURRING, eventParams)
        }


        val textTextView = recurringBookingRow.findViewById<TextView>(R.id.titleTextView)
        // Both null and RecurrenceFrequency.NEVER read as a single booking.
        if (bookingRecurrence == null || bookingRecurrence.freq === RecurrenceFrequency.NEVER) {
            textTextView.text = "Does not repeat"
        } else {
            textTextView.text = bookingRecurrence.getDescription()
        }

        // Reads the view model when tapped rather than using this call's parameters, so the
        // recurrence screen receives the latest values; its result returns under
        // RECURRENCE_RQCODE.
        recurringBookingRow.setOnClickListener(View.OnClickListener {
            RecurrenceSelectionActivity.start(
                    this,
                    RECURRENCE_RQCODE,
                    viewModel.bookingSpecId,
                    viewModel.bookingRecurrence,
                    viewModel.bookingRecurrenceConflicts
            )
        })

        val unreadCountTextView = recurringBookingRow.findViewById<TextView>(R.id.unreadCountTextView)

        // Shows a conflict count capped in text: 12 conflicts show "12", while 51 show "50+".
        if (recurrenceConflicts != null && recurrenceConflicts.isNotEmpty()) {
            unreadCountTextView.visibility = View.VISIBLE

            if(recurrenceConflicts.size > 50){
                unreadCountTextView.text = "50+"
            } else {
                unreadCountTextView.text = "${recurrenceConflicts.size}"
            }

        }
        else {
            unreadCountTextView.visibility = View.GONE
        }

        // The bottom sheet is given the conflict list passed to this call, which may be null.
        unreadCountTextView.setOnClickListener(View.OnClickListener {
            val recurrenceConflictBottomFragment = RecurrenceConflictBottomFragment.newInstance(
                recurrenceConflicts)
            recurrenceConflictBottomFragment.show(supportFragmentManager, "dialog_fragment")
        })
    }

    /**
     * Sets the summary under the confirm button. A zero total paid from a plan shows the allowance
     * used in the plan's unit; every other case shows the money total in the organisation's
     * currency.
     */
    private fun setupPaymentTotalRow(bookingConfirmationInfo: BookingCost) {

        // The description is switched off when showTotalRow returns false, and switched back on
        // here otherwise, so the button's state follows each redraw.
        if (showTotalRow(bookingConfirmationInfo) == false){
            confirmButton.enableDescription(false)
            return
        }

        confirmButton.enableDescription(true)

        if (bookingConfirmationInfo.total == 0f && bookingConfirmationInfo.planUsed > 0f) {

            var messageType = ""
            // Only a recurrence that repeats uses the "First booking" prefix; null or NEVER uses
            // the single-booking wording.
            if(viewModel.bookingRecurrence != null){
                if(viewModel.bookingRecurrence!!.freq != RecurrenceFrequency.NEVER) {
                    messageType = "First booking usage: "
                } else {
                    messageType = "Allowance usage: "
                }
            } else {
                messageType = "Allowance usage: "
            }

            // Float.toString is concatenated directly, so a planUsed of 1.0 with a DAY unit gives
            // "1.0day".
            if (bookingConfirmationInfo.planTimeUnit === BookingCost.BookingCostTimeUnit.DAY) {
                confirmButton.setSpannableText(this,
                    messageType,
                    false,
                    bookingConfirmationInfo.planUsed
                        .toString() + "day",
                    true)
            }
            else if (bookingConfirmationInfo.planTimeUnit === BookingCost.BookingCostTimeUnit.HOUR) {
                // Plural only above 1: 2.5 gives "2.5hrs", while 1.0 and 0.5 give "hr".
                if (bookingConfirmationInfo.planUsed > 1) {
                    confirmButton.setSpannableText(this,
                        messageType,
                        false,
                        bookingConfirmationInfo.planUsed
                            .toString() + "hrs",
                        true)
                }
                else {
                    confirmButton.setSpannableText(this,
                        messageType,
                        false,
                        bookingConfirmationInfo.planUsed
                            .toString() + "hr",
                        true)
                }
            }
            else if (bookingConfirmationInfo.planTimeUnit === BookingCost.BookingCostTimeUnit.ETC) {
                // A non-empty unit symbol is prefixed to the amount. Without one, the unit name
                // follows the amount: singular for exactly 1, plural otherwise, for example 3.0
                // uses uniqueUnitNamePlural.
                if (bookingConfirmationInfo.uniqueUnitSymbol.length > 0) {
                    // The String? equals extension returns false when the organisation or its
                    // symbol is null, because the unit symbol here is non-empty, so usage
                    // formatting is used.
                    if (APIVenueService.organization?.currency_symbol.equals(bookingConfirmationInfo.uniqueUnitSymbol)) {
                        confirmButton.setSpannableText(this,
                            messageType,
                            false,
                            bookingConfirmationInfo.uniqueUnitSymbol + AppUtil.formatCurrency(bookingConfirmationInfo.planUsed),
                            true)
                    } else {
                        confirmButton.setSpannableText(this,
                            messageType,
                            false,
                            bookingConfirmationInfo.uniqueUnitSymbol + AppUtil.formatUsageCurrency(bookingConfirmationInfo.planUsed),
                            true)
                    }
                } else if (bookingConfirmationInfo.planUsed == 1f) {
                    confirmButton.setSpannableText(this,
                        messageType,
                        false,
                        AppUtil.formatUsageCurrency(bookingConfirmationInfo.planUsed) + " " + bookingConfirmationInfo.uniqueUnitName,
                        true)
                } else {
                    confirmButton.setSpannableText(this,
                        messageType,
                        false,
                        AppUtil.formatUsageCurrency(bookingConfirmationInfo.planUsed) + " " + bookingConfirmationInfo.uniqueUnitNamePlural,
                        true)
                }
            } else {
                //default is dollars
                confirmButton.setSpannableText(this,
                    messageType,
                    false,
                    AppUtil.formatCurrency(APIVenueService.organization?.currency_symbol ?: "$", bookingConfirmationInfo.planUsed),
                    true)
            }
        }
        else {
            // Covers a non-zero total, and a zero total where no plan allowance was used.
            var messageType = ""
            if(viewModel.bookingRecurrence != null){
                if(viewModel.bookingRecurrence!!.freq != RecurrenceFrequency.NEVER) {
                    messageType = "First booking cost: "
                } else {
                    messageType= "Total: "
                }
            } else {
                messageType = "Total: "
            }

            confirmButton.setSpannableText(this,
                messageType,
                false,
                AppUtil.formatCurrency(APIVenueService.organization?.currency_symbol ?: "$", bookingConfirmationInfo.total),
                true)
        }
    }

    /**
     * Returns false only when the payment feature is off and the total is exactly 0. With the
     * payment feature on, a zero total still shows.
     */
    private fun  showTotalRow(bookingCost: BookingCost) : Boolean {
        val hasPaymentFeature = Features.with(this).hasFeature("feature.payment")

        if (!hasPaymentFeature) {
            if (bookingCost.total == 0F) {
                return false
            }
        }
        return true
    }

    /**
     * Returns early, leaving the row as laid out, when there is no organisation, no Skype setting,
     * or the integration is not connected.
     */
    private fun setupSkypeBusinessRow() {

        val skypeForBusiness = APIVenueService.organization?.skype_for_business ?: return
        if (!skypeForBusiness.is_connected) {
            return
        }
        val skypeBusinessRow = findViewById<View>(R.id.booking_confirmation_skype_meeting_switch)
        skypeBusinessRow.visibility = View.VISIBLE


        val line = findViewById<View>(R.id.booking_confirmation_skype_meeting_switch_black_line)
        line.visibility = View.VISIBLE

        val titleTextView = skypeBusinessRow.findViewById<TextView>(R.id.titleTextView)
        titleTextView.text = getString(R.string.activityRoomBookingConfirmation_skype_meeting_subtitle)
        val switchButton = skypeBusinessRow.findViewById<SwitchCompat>(R.id.switchButton)
        // Each toggle sends an analytics event with the booking's workspace ids and stores the
        // value used when the booking is created.
        switchButton.setOnCheckedChangeListener { compoundButton, value ->

            val eventParams: HashMap<String, String> = HashMap<String, String>()
            eventParams.put("enabled", value.toString())
            eventParams.put("resource", viewModel.bookingConfirmationInfo.workspaceIds.toString())
            AmplitudeAnalytics.trackEvent(app, LogEvents.BOOKING_ROOM_CONFIRMATION_SKYPE, eventParams)

            createSkypeMeeting = value
        }

        // Set after the listener is attached, so turning the switch on also stores true in
        // createSkypeMeeting and logs the event.
        switchButton.isChecked = true
    }

    /**
     * Both ends come from the check-in minute of the day. For example, a check-in at minute 570
     * with a 90-minute duration formats minute 570 and minute 660 with AppUtil.timeString.
     */
    private fun getBookingDuration(checkinTime: Int, durationMinutes: Int): String {
        val context = this
        val checkinMinutes = AppUtil.getDayMinutes(context, checkinTime)
        val totalDuration = durationMinutes + checkinMinutes
        val checkinTimeString = AppUtil.timeString(context, checkinMinutes)
        val checkoutTimeString = AppUtil.timeString(context, totalDuration)
        return "$checkinTimeString - $checkoutTimeString"
    }

    /**
     * The trimmed text is stored even when empty, and an empty value puts the placeholder subtitle
     * back. An unknown dialogType is ignored.
     */
    override fun onReturnText(dialog: TextInputDialogFragment, dialogType: Int, text: String) {

        val plainText = text.trim()

        when(dialogType){
            BOOKING_TITLE_DIALOG_TYPE -> {
                viewModel.bookingTitle = plainText

                if(plainText.isEmpty()) {
                    this.titleTextView.setText(R.string.activityRoomBookingConfirmation_booking_title_subtitle);
                }
                else {
                    this.titleTextView.setText(viewModel.bookingTitle)
                }
            }
            BOOKING_NOTES_DIALOG_TYPE -> {
                viewModel.bookingNotes = plainText;

                if(plainText.isEmpty()) {
                    this.notesTextView.setText(R.string.activityRoomBookingConfirmation_booking_notes_subtitle);
                }
                else {
                    this.notesTextView.setText(viewModel.bookingNotes)
                }
            }
        }
    }

    /**
     * Maps the view model's refresh state onto the base class's loading screen.
     */
    override fun showRefreshing(refreshing: Boolean, animated: Boolean) {
        if (refreshing) {
            showLoadingScreen(animated)
        } else {
            hideLoadingScreen(animated)
        }
    }

    /**
     * The confirm button is enabled again so the user can retry. An expired booking spec gets a
     * fixed message and an OK action that returns home, clearing the back stack. Other errors pass
     * confirmButtonPressed as the trailing lambda, which submits the booking again.
     */
    override fun showError(errorInfo: ErrorInfo) {

        confirmButton.enableButtons(true, false)
        if (errorInfo is BookingSpecExpiredException) {
            val errorInfo_description = getString(R.string.bookincPlanner_spec_expired_description)
            errorInfo.message = errorInfo_description

            val navigateBackHome = ErrorInfoDialogUtil.OkWithAction {
                OptixNavUtils.navigateBackToHomeAndClearTop(this)
            }

            ErrorInfoDialogUtil(this, errorInfo, navigateBackHome, null, null)
            return
        }
        ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok(), null) { confirmButtonPressed() }
    }

    /**
     * Only stores the booking; navigation waits for loadingScreenAnimationCompleted.
     */
    override fun onBookingCreated(bookingInfo: BookingInfo) {

        this.confirmedBookingInfo = bookingInfo
    }

    private fun planSelectionButtonClicked() {

        // Passes the current plan and available allowances; the choice returns under
        // PLAN_SELECTION_REQUEST_CODE.
        PlanSelectionActivity.start(this, PLAN_SELECTION_REQUEST_CODE, viewModel.selectedBookingPaymentMethod.plan, viewModel.availableAllowances)

    }

    /**
     * Starts HomeActivity with FLAG_ACTIVITY_CLEAR_TOP and an extra asking it to reset the room
     * listing filter. It then opens the created booking if onBookingCreated ran, or the bookings
     * list otherwise.
     */
    override fun loadingScreenAnimationCompleted() {
        super.loadingScreenAnimationCompleted(true)

        val homeIntent = Intent(this, HomeActivity::class.java)
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        homeIntent.putExtra("RESET_ROOM_LISTING_FILTER_ON_RESUME", true)
        confirmButton.enableButtons(true, false)
        startActivity(homeIntent)
        if (this.confirmedBookingInfo != null) {
            OptixNavUtils.Bookings.showBooking(this, confirmedBookingInfo!!, true)
        } else {
            OptixNavUtils.Bookings.showMyBookings(this)
        }
    }

    /**
     * The request codes must stay distinct, because onActivityResult routes on them. The two
     * dialog types tell onReturnText whether the text is a title or notes.
     */
    companion object {

        private const val INVITEES_REQUEST_CODE = 2002
        private const val PLAN_SELECTION_REQUEST_CODE = 2022
        private const val RECURRENCE_RQCODE = 21
        private const val TRIAL_REQUEST_CODE = 9

        private const val BOOKING_TITLE_DIALOG_TYPE = 0
        private const val BOOKING_NOTES_DIALOG_TYPE = 1

    }
}
