/*
 * Shows a searchable list of venues during the login flow and moves the user on once one is
 * picked. onCreate injects dependencies, builds a VenueSelectorViewModel from them and starts the
 * venue search. The view model is attached in onResume and again in onActivityResult, and detached
 * in onPause; it calls back into the View methods such as showVenues, showError and
 * showNextActivity. A tapped venue that has custom terms goes to a terms screen first and is kept
 * in selectedVenue so an OK result can continue; any other venue goes straight to
 * viewModel.openNextActivity. The search field filters the loaded list in the adapter and shows
 * the warning layout when nothing matches.
 */
package prilatia.net.optixapp.features.login;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.ProductsRepository;
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.plansRepository.PlansRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.authUser.AuthManager;
import prilatia.net.optixapp.features.login.adapters.VenueListAdapter;
import prilatia.net.optixapp.features.login.model.LoginUserStatus;
import prilatia.net.optixapp.features.login.model.VenueListItem;
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.OptixViewUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil;
import prilatia.net.optixapp.widgets.WarningMessageLayout;

public class SearchVenueActivity extends LoginFlowActivity implements VenueSelectorLifecycle.View {

	/**
	 * Set only by showVenues; until then query changes are ignored, so typing before the list
	 * arrives filters nothing.
	 */
	boolean venueLoaded = false;
	@Inject
	PrilatiaApplication app;
	@Inject
	VenueRepository venueRepository;
	@Inject
	UserRepository userRepository;
	@Inject
	PaymentRepository paymentRepository;
	@Inject
	PlansRepository plansRepository;
	@Inject
	ProductsRepository productsRepository;
	@Inject
	AuthManager authManager;
	private VenueSelectorLifecycle.ViewModel viewModel;
	private RecyclerView recyclerView;
	private WarningMessageLayout messageLayout;
	/**
	 * Holds the tapped venue across the round trip to the custom terms screen, since
	 * onActivityResult only gets the result code back.
	 */
	private VenueListItem selectedVenue = null;
	private final View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int position = recyclerView.getChildAdapterPosition(v);
			// The adapter is cast back to VenueListAdapter here and in the search and showVenues
			// paths, so the adapter set in onCreate must stay that type.
			VenueListItem item = ((VenueListAdapter) Objects.requireNonNull(recyclerView.getAdapter())).getItemFromPosition(position);
			if (item != null) {
				// A null or empty customTerms both count as "no terms", so such a venue skips the
				// terms screen.
				if (item.customTerms != null && !item.customTerms.isEmpty()) {
					selectedVenue = item;
					OptixNavUtils.Misc.openCustomTerms(SearchVenueActivity.this, selectedVenue.venueId);
				} else {
					viewModel.openNextActivity(item.venueId, item.organizationUuid);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come before the view model is built below, because its constructor takes
		// the injected fields.
		getAppComponent().inject(this);

		setContentView(R.layout.activity_search_venue);

		setAllowTermsAndConditionsCheck(false);

		// Setup the toolbar
		setupDefaultToolbar("");

		viewModel = new VenueSelectorViewModel(app, venueRepository, userRepository, paymentRepository, plansRepository, productsRepository, authManager);
		// Intent state is read before searchVenues so the search runs with it.
		viewModel.initState(getIntent());
		viewModel.searchVenues();

		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setHasFixedSize(true);
		// The shared itemClickListener resolves taps by child position, so every row view must be
		// a direct child of this RecyclerView.
		VenueListAdapter venueListAdapter = new VenueListAdapter(this, itemClickListener);
		recyclerView.setAdapter(venueListAdapter);

		messageLayout = findViewById(R.id.warningMessageLayout);
		// Starts hidden; showVenues and the query filter make it visible when the list or the
		// filtered result is empty.
		messageLayout.setMessageType(WarningMessageLayout.MessageType.NO_CITY);
		messageLayout.setVisibility(View.GONE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.action_menu_venue_list, menu);

		final MenuItem searchItem = menu.findItem(R.id.search);
		final SearchView searchView = (SearchView) searchItem.getActionView();
		setupSearchView(searchItem, searchView);
		return true;
	}

	private void setupSearchView(MenuItem searchItem, SearchView searchView) {
		OptixViewUtils.removeHorizontalLineFromSearchView(searchView);
		searchView.setQueryHint(getString(R.string.SearchVenueActivity_search));
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			public boolean onQueryTextChange(String s) {
				// The count returned by filter decides the warning: for example a query matching 0
				// venues shows it, one matching 3 hides it.
				if (s != null && venueLoaded) {
					int result = ((VenueListAdapter) Objects.requireNonNull(recyclerView.getAdapter())).filter(s);
					messageLayout.setVisibility(result == 0 ? View.VISIBLE : View.GONE);
				}
				// Returning false leaves the event to the SearchView's default handling.
				return false;
			}

			public boolean onQueryTextSubmit(String s) {
				return false;
			}
		});

		MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				return true;
			}

			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				// Collapsing the search field leaves the screen; returning false tells the menu
				// not to collapse the item itself.
				SearchVenueActivity.this.onBackPressed();
				return false;
			}
		});

		SearchManager searchManager = (SearchManager) this.getSystemService(SEARCH_SERVICE);
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

		// The field opens already expanded with an empty query that is not submitted, and
		// clearFocus stops it from holding focus when the screen appears.
		searchItem.expandActionView();
		searchView.setQuery("", false);
		searchView.clearFocus();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with onViewDetached in onPause, so the view model only calls back into the screen
		// while it is in the foreground.
		viewModel.onViewAttached(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		viewModel.onViewDetached();
	}

	@Override
	public void showVenues(List<VenueListItem> venues) {
		// Set before the adapter gets the list so later query changes are filtered against it.
		venueLoaded = true;
		((VenueListAdapter) Objects.requireNonNull(recyclerView.getAdapter())).setVenues(venues);
		messageLayout.setVisibility(venues.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void showNextActivity(LoginUserStatus loginUserStatus) {
		// Hands off to the base login flow with the cached email address and the current login
		// state from authManager.
		super.showNextLoginFlow(loginUserStatus, APIAuthService.getCachedEmailAddress(this), null, authManager.isLoggedIn(), true);
	}

	@Override
	public void getOnBoardingExtraAssets() {
		viewModel.getOnBoardingExtraAssets();
	}

	@Override
	public void loginWithSocial() {
		viewModel.loginWithSocial();
	}

	@Override
	public void showOnBoardingResult(OnBoardingAssets onBoardingAssets) {
		// Loading is hidden before moving on to the first onboarding page (index 0).
		showFullRefreshing(false, false);
		// The switching venue is reset to -1 with an empty string before onboarding starts.
		PersistenceUtil.setSwitchingVenueId(this, -1, "");
		OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 0, onBoardingAssets);
	}

	@Override
	public void showRefreshing(boolean refreshing) {
		showFullRefreshing(refreshing, false);
	}

	/**
	 * viaEnterButton is passed through unchanged; showRefreshing always passes false.
	 */
	@Override
	public void showFullRefreshing(boolean refreshing, boolean viaEnterButton) {
		if (refreshing) {
			showLoadingScreen(viaEnterButton);
		} else {
			hideLoadingScreen(viaEnterButton);
		}
	}

	@Override
	public void showError(ErrorInfo error) {
		// Loading is hidden even when the screen is not resumed; in that case the error dialog is
		// skipped and the error is not kept for later.
		showFullRefreshing(false, false);
		if (!isActivityResumed()) {
			return;
		}

		new ErrorInfoDialogUtil(this, error, new ErrorInfoDialogUtil.Ok(), null, null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// onActivityResult runs before onResume, so the view is attached again here to get
		// callbacks from openNextActivity below.
		viewModel.onViewAttached(this);

		// Custom terms accepted for the selected venue
		if (resultCode == RESULT_OK && requestCode == 4356) {
			// selectedVenue is only set by the click listener's custom-terms branch; if it is null
			// the result is ignored.
			if (selectedVenue != null) {
				viewModel.openNextActivity(selectedVenue.venueId, selectedVenue.organizationUuid);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}
