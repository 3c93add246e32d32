package prilatia.net.optixapp.features.connect.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.connectRepository.ConnectRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.connect.data.ChatMessage
import prilatia.net.optixapp.features.connect.data.Conversation
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import javax.inject.Inject

/**
 * One chat with a member (or the venue host). The starting extras name the other person; the view
 * model loads and polls the messages.
 */
class ChatActivity : GenericActivity(), ChatLifecycle.View {

    /**
     * Both builders fill the same "extra:" keys that the view model restores from on first launch.
     */
    companion object {
        @JvmStatic
        fun getStartingIntent(context: Context, conversation: Conversation): Intent {
            // The summary is not parcelled with the conversation, so the person is taken from it
            // here.
            val summary = conversation.attachedSummary
            // Without a summary the user id falls back to Int.MIN_VALUE; an existing conversation
            // never contacts the host and has no prefilled message.
            return getStartingIntent(context,
                    conversation.conversationId,
                    summary?.userId ?: Int.MIN_VALUE,
                    AppUtil.formatUserName(conversation.name, conversation.surname),
                    summary?.userImage,
                    false,
                    null)
        }

        @JvmStatic
        fun getStartingIntent(context: Context,
                              conversationId: String?,
                              userId: Int,
                              name: String?,
                              image: String?,
                              contactHost: Boolean,
                              message: String?): Intent {
            val intent = Intent(context, ChatActivity::class.java)
            // A null conversation id is stored as an empty string, so the extra is always a
            // non-null string.
            intent.putExtra("extra:conversation_id", conversationId ?: "")
            intent.putExtra("extra:member_user_id", userId)
            intent.putExtra("extra:member_name", name)
            intent.putExtra("extra:member_image", image)
            intent.putExtra("extra:contact_host", contactHost)
            intent.putExtra("extra:message", message)
            return intent
        }
    }

    @Inject
    lateinit var venueRepository: VenueRepository
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var connectRepository: ConnectRepository

    private lateinit var viewModel: ChatLifecycle.ViewModel
    private lateinit var adapter: ChatAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var messageEditText: EditText
    private lateinit var sendButton: View
    private lateinit var progressBar: ProgressBar
    private lateinit var blockedTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)
        setContentView(R.layout.activity_chat)
        setupDefaultToolbar("")

        recyclerView = findViewById(R.id.recyclerView)
        messageEditText = findViewById(R.id.messageEditText)
        sendButton = findViewById(R.id.sendButton)
        progressBar = findViewById(R.id.progressBar)
        blockedTextView = findViewById(R.id.blockedTextView)

        // The adapter is given the authenticated user from APIAuthService along with the messages
        // it shows.
        adapter = ChatAdapter(this, APIAuthService.getAuthenticatedUser(this))
        val layoutManager = LinearLayoutManager(this)
        // The list fills from the bottom like a chat, and scrollToBottom keeps the newest message
        // in view after each update.
        layoutManager.stackFromEnd = true
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // The view model is built here rather than injected, from the application and the three
        // injected repositories, so injection at 401 must run first.
        viewModel = ChatActivityViewModel(PrilatiaApplication.instance(this), venueRepository, connectRepository, userRepository)
        // After recreation the saved bundle holds what storeStare wrote; on first start the intent
        // extras from getStartingIntent are used instead.
        viewModel.restoreState(savedInstanceState ?: intent.extras)
        viewModel.getPrefilledMessage()?.let { messageEditText.setText(it) }

        sendButton.setOnClickListener {
            val message = messageEditText.text.toString()
            // The field is emptied before the view model is handed the text.
            messageEditText.setText("")
            viewModel.sendMessage(message)
        }
    }

    override fun onResume() {
        super.onResume()
        // The view model is attached only between onResume and onPause, so its callbacks reach
        // this screen only while it is in the foreground.
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        viewModel.onViewDetached()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written after super so it adds to the bundle that restoreState reads back on recreation.
        viewModel.storeStare(outState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_menu_chat, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_report_user) {
            viewModel.reportUser(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showLoading(show: Boolean) {
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showMessages(messages: List<ChatMessage>) {
        adapter.setMessages(messages)
        scrollToBottom()
    }

    override fun addNewMessage(chatMessage: ChatMessage) {
        adapter.addMessage(chatMessage)
        scrollToBottom()
    }

    override fun showError(errorInfo: ErrorInfo?) {
        Toast.makeText(this, errorInfo?.message ?: getString(R.string.chat_error), Toast.LENGTH_LONG).show()
    }

    /**
     * A blocked person shows the blocked label and disables both the input and the send button;
     * otherwise both are enabled again.
     */
    override fun showPersonName(id: Int, name: String, image: String?, blocked: Boolean) {
        supportActionBar?.title = name
        blockedTextView.visibility = if (blocked) View.VISIBLE else View.GONE
        messageEditText.isEnabled = !blocked
        sendButton.isEnabled = !blocked
    }

    private fun scrollToBottom() {
        // Guards the empty list, where itemCount - 1 would be -1.
        if (adapter.itemCount > 0) recyclerView.scrollToPosition(adapter.itemCount - 1)
    }
}
