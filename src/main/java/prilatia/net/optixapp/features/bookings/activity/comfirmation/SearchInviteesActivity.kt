/*
 * Every change to the search text runs search, which rebuilds the adapter's list. That list holds
 * a typed email address, matching phone contacts and, when the text is an email, a member looked
 * up by that address, who replaces the typed entry. Picked items go into selected, are handed to
 * the adapter and are drawn as chips in the flexbox; tapping a chip removes it. Pending member
 * lookups live in one disposable container, cleared on each new search and on destroy.
 */
package prilatia.net.optixapp.features.bookings.activity.comfirmation

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.ListView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.features.bookings.activity.comfirmation.contacts.ContactItem
import prilatia.net.optixapp.features.bookings.activity.comfirmation.contacts.ContactItemType
import prilatia.net.optixapp.features.bookings.activity.comfirmation.contacts.ContactViewFactory
import prilatia.net.optixapp.features.login.model.LoginUserStatus
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * Picks people to invite: members found by email, the phone's contacts (when the app may read
 * them) or any email address typed in. Returns them under SELECTED_CONTACTS; EXCLUDE_CONTACTS are
 * never offered.
 */
class SearchInviteesActivity : GenericActivity() {

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var app: PrilatiaApplication

    private lateinit var searchEditText: EditText
    private lateinit var suggestionsListView: ListView
    private lateinit var selectedFlexbox: FlexboxLayout
    private lateinit var adapter: ContactSuggestionListAdapter
    private lateinit var contactViewFactory: ContactViewFactory
    private val selected = ArrayList<ContactItem>()
    private val excluded = ArrayList<ContactItem>()
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills userRepository and app before anything below can use them.
        appComponent.inject(this)
        setContentView(R.layout.activity_search_invitees)
        setupDefaultToolbar(R.string.search_invitees_title)

        // Items that are not ContactItem are dropped; a missing extra leaves the list empty.
        intent.getParcelableArrayExtra("SELECTED_CONTACTS")?.filterIsInstance<ContactItem>()?.let { selected.addAll(it) }
        intent.getParcelableArrayExtra("EXCLUDE_CONTACTS")?.filterIsInstance<ContactItem>()?.let { excluded.addAll(it) }

        contactViewFactory = ContactViewFactory(this)
        selectedFlexbox = findViewById(R.id.selectedContactsFlexbox)
        searchEditText = findViewById(R.id.searchEditText)
        suggestionsListView = findViewById(R.id.suggestionsListView)
        adapter = ContactSuggestionListAdapter(this)
        suggestionsListView.adapter = adapter
        suggestionsListView.setOnItemClickListener { _, _, position, _ ->
            val item = adapter.getItem(position) as ContactItem
            // Only contact and email rows can be picked; separator, header and no-result rows
            // share the list but ignore taps.
            if (item.type == ContactItemType.PRILATIA_CONTACTS || item.type == ContactItemType.SUGGESTION_CONTACTS ||
                    item.type == ContactItemType.PHONE_CONTACTS || item.type == ContactItemType.EMAIL) {
                addContact(item)
            }
        }
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit searches again with the trimmed text, including the clearing that
            // addContact does.
            override fun afterTextChanged(s: Editable?) = search(s?.toString().orEmpty().trim())
        })
        // The keyboard action adds the adapter's first contact item, if there is one, and always
        // consumes the event.
        searchEditText.setOnEditorActionListener { _, _, _ ->
            adapter.firstContactItem?.let { addContact(it) }
            true
        }
        // Preselected contacts are handed to the adapter before the first search.
        selected.forEach { adapter.addSelectedSuggestion(it) }
        showSelected()
        // An empty query yields no phone contacts, since two characters are needed, and no
        // no-result row, so the list starts empty.
        search("")
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, MENU_DONE, Menu.NONE, R.string.search_invitees_done).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == MENU_DONE) {
            // The launching intent is reused as the result, so its other extras go back too, and
            // SELECTED_CONTACTS is overwritten.
            val data = intent
            data.putExtra("SELECTED_CONTACTS", selected.toTypedArray<Parcelable>())
            setResult(Activity.RESULT_OK, data)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called by the adapter when its suggestions changed.
     */
    fun reloadData() {
        adapter.notifyDataSetChanged()
    }

    private fun addContact(item: ContactItem) {
        // Duplicates are matched by email address, ignoring case; two items that both have no
        // address also count as equal.
        if (selected.any { it.emailAddress.equals(item.emailAddress, ignoreCase = true) }) return
        // A member found by lookup is stored as PRILATIA_CONTACTS once picked; the item itself is
        // changed.
        if (item.type == ContactItemType.SUGGESTION_CONTACTS) item.type = ContactItemType.PRILATIA_CONTACTS
        selected.add(item)
        adapter.addSelectedSuggestion(item)
        // Clearing the field fires afterTextChanged, which runs a fresh empty search.
        searchEditText.setText("")
        showSelected()
    }

    private fun removeContact(item: ContactItem) {
        selected.remove(item)
        adapter.removeSelectedSuggestion(item)
        showSelected()
        // Searches again with the current text so that the removed contact can be offered again.
        search(searchEditText.text.toString().trim())
    }

    private fun showSelected() {
        // The chips are rebuilt from scratch each time, so their order follows selected.
        selectedFlexbox.removeAllViews()
        for (item in selected) {
            val chip = contactViewFactory.createView(item)
            chip.setOnClickListener { removeContact(item) }
            selectedFlexbox.addView(chip)
        }
    }

    /**
     * Case-insensitive match against the EXCLUDE_CONTACTS list.
     */
    private fun isExcluded(email: String): Boolean = excluded.any { it.emailAddress.equals(email, ignoreCase = true) }

    private fun search(query: String) {
        // Cancels an earlier member lookup so that a late reply cannot overwrite this query's
        // list.
        disposable.clear()
        val items = ArrayList<ContactItem>()
        val phoneContacts = deviceContacts(query)
        val isEmail = Patterns.EMAIL_ADDRESS.matcher(query).matches()
        if (isEmail && !isExcluded(query)) {
            items.add(separator(ContactItemType.EMAIL_SEPARATOR, getString(R.string.SearchInvitee_add_email)))
            items.add(ContactItem().apply {
                type = ContactItemType.EMAIL
                emailAddress = query
            })
        }
        if (phoneContacts.isNotEmpty()) {
            items.add(separator(ContactItemType.PHONE_SEPARATOR, getString(R.string.SearchInvitee_device_contacts)))
            items.addAll(phoneContacts)
        }
        // The no-result row appears only when something was typed and both sections are empty.
        if (query.isNotEmpty() && items.isEmpty()) {
            items.add(separator(ContactItemType.NO_RESULT, getString(R.string.SearchInvitee_No_Result)))
        }
        adapter.showContactList(items)
        // Only a valid, non-excluded address is looked up as a member.
        if (!isEmail || isExcluded(query)) return

        disposable.add(userRepository.getUserByEmail(LoginUserStatus(), query)
            .withDefaultThreading()
            .subscribe({ status ->
                val user = status.user ?: return@subscribe
                val member = ContactItem().apply {
                    type = ContactItemType.SUGGESTION_CONTACTS
                    userId = user.userId
                    firstname = user.firstname.orEmpty()
                    lastname = user.lastname.orEmpty()
                    // Falls back to the typed query when the member's email is null or empty.
                    emailAddress = user.email?.takeIf { it.isNotEmpty() } ?: query
                    imagePath = user.imagePath.orEmpty()
                }
                val withMember = ArrayList<ContactItem>()
                withMember.add(separator(ContactItemType.SUGGESTION_HEADER, getString(R.string.SearchInvitee_suggestion_header)))
                withMember.add(member)
                // The member takes the place of the typed-address row and its separator; phone
                // contacts keep their place after it.
                withMember.addAll(items.filter { it.type != ContactItemType.EMAIL && it.type != ContactItemType.EMAIL_SEPARATOR })
                adapter.showContactList(withMember)
            }, { /* not a member: the typed address stays on offer */ }))
    }

    /**
     * Separator rows carry their title in firstname.
     */
    private fun separator(type: ContactItemType, title: String): ContactItem = ContactItem().apply {
        this.type = type
        firstname = title
    }

    /**
     * The phone's contacts with an email address matching [query], when the app may read them.
     */
    private fun deviceContacts(query: String): List<ContactItem> {
        // Fewer than two characters, or no READ_CONTACTS permission, gives no phone contacts.
        if (query.length < 2) return emptyList()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) return emptyList()
        val contacts = ArrayList<ContactItem>()
        val projection = arrayOf(ContactsContract.CommonDataKinds.Email.ADDRESS, ContactsContract.Contacts.DISPLAY_NAME)
        // Matches the text anywhere in the address or in the display name; the text is passed as a
        // bound argument for both placeholders.
        val selection = "${ContactsContract.CommonDataKinds.Email.ADDRESS} LIKE ? OR ${ContactsContract.Contacts.DISPLAY_NAME} LIKE ?"
        // use closes the cursor; a null cursor leaves the list empty.
        contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, projection, selection,
                arrayOf("%$query%", "%$query%"), null)?.use { cursor ->
            while (cursor.moveToNext() && contacts.size < MAX_DEVICE_CONTACTS) {
                val email = cursor.getString(0) ?: continue
                if (isExcluded(email)) continue
                val name = cursor.getString(1).orEmpty().trim()
                contacts.add(ContactItem().apply {
                    type = ContactItemType.PHONE_CONTACTS
                    emailAddress = email
                    // The name is split at its first space; for example, "A B C" gives firstname A
                    // and lastname "B C", and a single word gives an empty lastname.
                    firstname = name.substringBefore(' ')
                    lastname = if (name.contains(' ')) name.substringAfter(' ') else ""
                })
            }
        }
        return contacts
    }

    companion object {
        /**
         * Item id of the Done menu entry, checked in onOptionsItemSelected.
         */
        private const val MENU_DONE = 1
        private const val MAX_DEVICE_CONTACTS = 20
    }
}
