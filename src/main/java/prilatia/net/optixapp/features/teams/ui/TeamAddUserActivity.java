/*
 * Screen for adding people to a team and editing their admin role, used both while a team is being
 * created and when an existing team is edited. Its list shows host participants followed by added
 * participants plus an "add person" row. Tapping that row opens SearchInviteesActivity, and the
 * picked contacts come back through onActivityResult to the view model. Tapping a member opens
 * EditUserBottomSheetFragment, whose button choice returns in onReturnButton. The view model owns
 * the participant lists and calls back into this view through TeamAddUserLifecycle.View.
 */
package prilatia.net.optixapp.features.teams.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.adapters.TeamUserListAdapter;
import prilatia.net.optixapp.api.teamRepository.TeamRepository;
import prilatia.net.optixapp.dataModels.Participant;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.features.bookings.activity.comfirmation.SearchInviteesActivity;
import prilatia.net.optixapp.features.bookings.activity.comfirmation.contacts.ContactItem;
import prilatia.net.optixapp.features.bookings.activity.comfirmation.contacts.ContactItemType;
import prilatia.net.optixapp.features.teams.model.Organization;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil;
import prilatia.net.optixapp.widgets.DoneButtonLayout;

public class TeamAddUserActivity extends GenericActivity implements TeamAddUserLifecycle.View, EditUserBottomSheetFragment.BottomSheetDialogFragmentInterface {

    public static final int TYPE_CREATE = 0;
    public static final int TYPE_EDIT = 1;
    private TeamAddUserLifecycle.ViewModel viewModel;
    Button saveButton;
    DoneButtonLayout nextButton;
    private TeamUserListAdapter adapter;
    private ListView userListView;

    // Request codes
    private static final int INVITEES_REQUEST_CODE = 2002;

    @Inject
    TeamRepository teamRepository;

    /**
     * user and members are added only when non-null, while team is always added. type should be
     * TYPE_CREATE or TYPE_EDIT, which decides the buttons and where the screen goes after saving.
     */
    public static Intent getStartingIntent(final Context context, final User newUser, final Organization team, ArrayList<User> members, int type) {
        final Intent intent = new Intent(context, TeamAddUserActivity.class);
        if (newUser != null) {
            intent.putExtra("user", newUser);
        }
        intent.putExtra("team", team);
        if (members != null) {
            intent.putExtra("members", members);
        }
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle newInstanceState) {
        super.onCreate(newInstanceState);
        setContentView(R.layout.activity_team_add_user);
        // Injection has to run before the view model is built, because the view model takes the
        // injected teamRepository.
        PrilatiaApplication.appComponent(this).inject(this);

        viewModel = new TeamAddUserViewModel(PrilatiaApplication.instance(this),
                teamRepository);

        // Attaches the view before initState reads the intent, so any view callback made during
        // setup has a target.
        viewModel.onViewAttached(this);
        viewModel.initState(getIntent());
        setupDefaultToolbar(R.string.TeamAddUser_toolbar);

        if (null != toolbar) {
            if (viewModel.getActivityType() == TYPE_EDIT)
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_dark);
        }

        userListView = findViewById(R.id.team_add_user_list);

        // The adapter must exist before the click listener runs, because the listener reads item
        // view types from it.
        setParticipantsList();
        userListView.setOnItemClickListener((parent, view, position, id) -> {

            // View type 2 is the "add person" row, view type 1 is an added member
            if (adapter.getItemViewType(position) == 2) {

                final Intent intent = new Intent(view.getContext(), SearchInviteesActivity.class);
                intent.removeExtra("SELECTED_CONTACTS");
                // New participants are sent as already selected, while added and host participants
                // are sent as excluded, so the search screen cannot offer them again.
                final ArrayList<ContactItem> selectedContactItems = new ArrayList<>();
                final ArrayList<ContactItem> excludedContactItems = new ArrayList<>();

                for (final Participant participant : viewModel.getNewParticipants()) {
                    final ContactItem contactItem = new ContactItem();
                    contactItem.emailAddress = participant.email;
                    contactItem.lastname = participant.lastname;
                    contactItem.firstname = participant.firstname;
                    contactItem.imagePath = participant.imagePath;
                    contactItem.phoneNumber = participant.phone;
                    contactItem.userId = participant.userId;
                    contactItem.type = ContactItemType.PRILATIA_CONTACTS;

                    selectedContactItems.add(contactItem);
                }

                for (final Participant participant : viewModel.getAddedParticipants()) {
                    final ContactItem contactItem = new ContactItem();
                    contactItem.emailAddress = participant.email;
                    contactItem.lastname = participant.lastname;
                    contactItem.firstname = participant.firstname;
                    contactItem.imagePath = participant.imagePath;
                    contactItem.phoneNumber = participant.phone;
                    contactItem.userId = participant.userId;
                    contactItem.type = ContactItemType.PRILATIA_CONTACTS;

                    excludedContactItems.add(contactItem);
                }

                for (final Participant participant : viewModel.getHostParticipants()) {
                    final ContactItem contactItem = new ContactItem();
                    contactItem.emailAddress = participant.email;
                    contactItem.lastname = participant.lastname;
                    contactItem.firstname = participant.firstname;
                    contactItem.imagePath = participant.imagePath;
                    contactItem.phoneNumber = participant.phone;
                    contactItem.userId = participant.userId;
                    contactItem.type = ContactItemType.PRILATIA_CONTACTS;
                    excludedContactItems.add(contactItem);
                }

                intent.putExtra("SELECTED_CONTACTS", selectedContactItems.toArray(new ContactItem[0]));
                intent.removeExtra("EXCLUDE_CONTACTS");
                intent.putExtra("EXCLUDE_CONTACTS", excludedContactItems.toArray(new ContactItem[0]));
                startActivityForResult(intent, INVITEES_REQUEST_CODE);

            } else if (adapter.getItemViewType(position) == 1) {

                // Hosts come first in the list, so the host count is subtracted; with 2 hosts, a
                // tap at position 3 picks added participant index 1.
                final int participantPosition = position - viewModel.getHostParticipants().size();
                final Participant participant = viewModel.getAddedParticipants().get(participantPosition);
                // The view model remembers this participant so the bottom sheet's admin or delete
                // action applies to it.
                viewModel.setSelectedParticipant(participant);
                final EditUserBottomSheetFragment fragment = EditUserBottomSheetFragment.newInstance(participant.userId, participant.firstname, participant.lastname, participant.email, participant.teamAdmin, participant.imagePath);
                fragment.show(getSupportFragmentManager(), fragment.getTag());
            }
        });

        if (viewModel.getActivityType() == TYPE_CREATE) {
            nextButton = findViewById(R.id.team_add_user_next_button);
            nextButton.setPrimaryButtonClickListener(view -> pushCreateTeamMethodsActivity());
            nextButton.setVisibility(View.VISIBLE);
        }

        // In edit mode the save button starts greyed and disabled until enableSaveButton marks a
        // change.
        if (viewModel.getActivityType() == TYPE_EDIT) {
            saveButton = findViewById(R.id.team_add_user_save_button);
            saveButton.setTextColor(ContextCompat.getColor(this, R.color.black_quaternary));
            saveButton.setEnabled(false);
            saveButton.setOnClickListener(view -> pushCreateTeamMethodsActivity());
            saveButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onViewAttached(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detached on pause and reattached on resume and in onActivityResult, so view-model
        // callbacks reach only a live screen.
        viewModel.onViewDetached();
    }

    /**
     * Does nothing in create mode, where saveButton is never assigned.
     */
    public void enableSaveButton() {
        if (saveButton != null) {
            saveButton.setTextColor(ContextCompat.getColor(this, R.color.black_secondary));
            saveButton.setEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        final int id = item.getItemId();
        if (id == android.R.id.home) {

            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult runs before onResume, when the view is still detached from onPause, so
        // it is reattached here first.
        viewModel.onViewAttached(this);
        // Enables saving for any returned result, including a cancelled search.
        enableSaveButton();

        if (requestCode == INVITEES_REQUEST_CODE) {

            if (resultCode == RESULT_OK) {
                viewModel.returnedFromInviteeSelection(data);
                setParticipantsList();

            }

        } else if (requestCode == 7) {

            // For request code 7 the screen shows loading and asks the view model to load the team
            // member again.
            showLoadingScreen();

            viewModel.getTeamMember();
        }
    }

    @Override
    public void onBackPressed() {

        // Always returns RESULT_OK with the user and the saved flag, whether or not anything was
        // saved.
        final Intent intent = createReturnIntent();
        setResult(RESULT_OK, intent);

        // When hosted inside a parent activity, the result is set on the parent so the caller
        // receives it.
        if (this.getParent() == null) {
            setResult(RESULT_OK, intent);
        } else {
            this.getParent().setResult(RESULT_OK, intent);
        }

        finish();
    }

    private Intent createReturnIntent() {
        final Intent intent = new Intent();
        intent.putExtra("user", viewModel.getUser());
        intent.putExtra("saved", viewModel.getSaved());
        return intent;
    }

    private void setAdminButtonClicked(final boolean isAdmin) {
        enableSaveButton();
        viewModel.setAdmin(isAdmin);
        adapter.notifyDataSetChanged();
    }

    private void removeMemberButtonClicked() {
        enableSaveButton();
        viewModel.removeMemberFromParticipantsList();
        setParticipantsList();
    }

    /**
     * Only asks the view model to save; navigation happens later, when the view model calls
     * moveToNextActivity.
     */
    private void pushCreateTeamMethodsActivity() {
        viewModel.addParticipantsToTeam();
    }

    @Override
    public void moveToNextActivity() {

        if (viewModel.getActivityType() == TYPE_EDIT) {
            setIntent();
        } else {
            hideLoadingScreen(false);
            OptixNavUtils.Organizations.showProfileInputPage(this, viewModel.getTeam());
        }
    }

    private void setIntent() {

        // In create mode, the overview screen is started with CLEAR_TOP so the creation screens
        // are removed from the back stack. In any other mode the screen finishes through
        // onBackPressed.
        if (viewModel.getActivityType() == TYPE_CREATE) {
            /*
             * Since we are creating a team here we will not need the activities in under the create team in the backStack
             * so we will clear them by starting the new activity with FLAG_ACTIVITY_CLEAR_TOP
             * */
            final Intent intent = new Intent(this, TeamOverviewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("user", viewModel.getUser());
            intent.putExtra("create", true);
            startActivity(intent);
        } else {
            onBackPressed();
        }
    }


    @Override
    public void setParticipantsList() {
        this.adapter = new TeamUserListAdapter(this, viewModel.getAddedParticipants(), viewModel.getHostParticipants(), true);
        userListView.setAdapter(adapter);
    }

    @Override
    public void onReturnButton(EditUserBottomSheetFragment bottomSheetFragment, EditUserBottomSheetFragment.ButtonClicked buttonClicked) {

        if (buttonClicked == EditUserBottomSheetFragment.ButtonClicked.SetAdminButton) {
            // Admin changes only refresh the existing rows, while deletion rebuilds the adapter
            // because the list size changes.
            setAdminButtonClicked(true);

        } else if (buttonClicked == EditUserBottomSheetFragment.ButtonClicked.SetRevokeAdminButton) {
            setAdminButtonClicked(false);

        } else if (buttonClicked == EditUserBottomSheetFragment.ButtonClicked.DeleteButton) {
            removeMemberButtonClicked();
        }
    }

    @Override
    public void showRefreshing(boolean show, boolean animated) {
        if (show) {
            showLoadingScreen(animated);
        } else {
            hideLoadingScreen(animated);
        }
    }

    @Override
    public void showError(ErrorInfo error) {
        // The dialog offers only an Ok button and takes no other action.
        new ErrorInfoDialogUtil(this, error, new ErrorInfoDialogUtil.Ok(), null, null);
    }
}
