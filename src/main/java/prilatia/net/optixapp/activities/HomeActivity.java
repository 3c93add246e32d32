/*
 * Runs the main screen: a bottom navigation bar whose tabs swap fragments in one container, a
 * title bar with a messages icon and a venue-location picker, and the handling of results from
 * screens it launches. onCreate injects the repositories, builds the view model from them, builds
 * the tab list through refreshTabItems and shows the home tab on a fresh start. The view model is
 * attached only between onResume and onPause, and in that window it calls back through the
 * HomeActivityLifecycle.View methods such as showVenueLocations, refreshTabItems,
 * showUnreadMessages and the active-booking and error callbacks. tabItems mirrors the order of the
 * bar's items, so a tab index maps to a BottomTabItem and from there to a navigation id.
 * switchHomeFragment saves each tab's scroll state and app bar expansion under that id, so both
 * can be restored when the tab is shown again.
 */
package prilatia.net.optixapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.inject.Inject;

import prilatia.net.optixapp.CanvasInfoQuery;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.termsAndStatuses.ReleaseNotesActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.ProductsRepository;
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository;
import prilatia.net.optixapp.api.connectRepository.ConnectRepository;
import prilatia.net.optixapp.api.feedRepository.FeedRepository;
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.plansRepository.PlansRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.authUser.model.AlertWebview;
import prilatia.net.optixapp.dataModels.Member;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.features.Features;
import prilatia.net.optixapp.features.bookings.active.ActiveBookingActivity;
import prilatia.net.optixapp.features.bookings.active.ActiveBookings;
import prilatia.net.optixapp.features.canvas.ui.CanvasTabFragment;
import prilatia.net.optixapp.features.connect.ui.ConnectFragment;
import prilatia.net.optixapp.features.feed.FeedFragment;
import prilatia.net.optixapp.features.feed.model.FeedItem;
import prilatia.net.optixapp.features.feed.service.FeedListDownloaderService;
import prilatia.net.optixapp.features.homepage.model.Group;
import prilatia.net.optixapp.features.homepage.ui.HomepageFragment;
import prilatia.net.optixapp.features.menu.MenuFragment;
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.features.survey.NPSActivityDelegate;
import prilatia.net.optixapp.fragments.MainNavigationFragment;
import prilatia.net.optixapp.geolocation.LocationMachine;
import prilatia.net.optixapp.geolocation.LocationRepository;
import prilatia.net.optixapp.services.SyncManager;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.OptixViewUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil;
import prilatia.net.optixapp.utilities.errorHandling.ErrorOrigin;
import prilatia.net.optixapp.venue.venueLocation.WrongLocationBottomFragment;
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation;

public class HomeActivity extends ActiveBookingActivity implements HomeActivityLifecycle.View {

    /**
     * Navigation id for the canvas tab, which has no menu resource id of its own; selectTab,
     * switchHomeFragment and the scroll-state map all match on this value.
     */
    public static final int TAB_CANVAS_ID = 7890300;

    /**
     * Venue id read in onResume after returning from another screen, and -1 before the first such
     * read. Result code 50 compares it with the picked venue to detect a venue switch.
     */
    private int orgId = -1;
    @Inject PrilatiaApplication app;

    @Inject UserRepository userRepository;
    @Inject VenueRepository venueRepository;
    @Inject PaymentRepository paymentRepository;
    @Inject PlansRepository plansRepository;
    @Inject FeedRepository feedRepository;
    @Inject BookingsRepository bookingsRepository;
    @Inject ConnectRepository connectRepository;
    @Inject ProductsRepository productsRepository;
    @Inject LocationRepository locationRepository;

    private HomeActivityViewModel viewModel;

    private AppBarLayout appBarLayout;
    private CoordinatorLayout mainContent;
    private LottieAnimationView messagesImageView;
    private TextView titleTextView;
    private MainNavigationFragment currentFragment = null;
    /**
     * Keyed by navigation id, meaning a menu resource id or TAB_CANVAS_ID. Holds the state a tab's
     * fragment reports from getCurrentScrollState when it is left, and that state is handed to the
     * fragment's instance factory when the tab is shown again.
     */
    private final SparseArray<Parcelable> fragmentScrollYPositions = new SparseArray<>(6);
    private AHBottomNavigation bottomNavigationView;
    private TextView venueNameTextView = null;

    private final NPSActivityDelegate npsActivityDelegate = new NPSActivityDelegate();

    /**
     * Last list delivered by showVenueLocations. While it is still empty, tapping the venue name
     * asks the view model to load the locations instead of opening a picker.
     */
    private List<VenueLocation> locations = Collections.emptyList();
    private VenueLocation selectedLocation = null;

    private enum BottomTabItem { HOME, CANVAS, FEED, COMMUNITY, MENU }
    /**
     * Entry i describes item i of bottomNavigationView. addTabItem and removeTabItemType change
     * both at the same index, so the index from the tab listener selects the right entry.
     */
    private final ArrayList<BottomTabItem> tabItems = new ArrayList<>();

    private CanvasInfoQuery.AppCanvase canvas = null;
    /**
     * Together with canvasTabIconDrawable, this caches the last loaded canvas icon and its url.
     * Rebuilding the tabs can then reuse the drawable without loading it again, but only while the
     * canvas icon url is unchanged.
     */
    private String canvasTabRenderedIconUrl = null;
    private Drawable canvasTabIconDrawable = null;
    private String canvasTitle = "";

    /**
     * Starts true so the first onResume reads the venue id. onSaveInstanceState sets it again, so
     * the next onResume after leaving the screen refreshes orgId.
     */
    private boolean navigatedAway = true;
    /**
     * Location id seen at the last refresh in onResume; it stays 0 until a location has been
     * selected.
     */
    private int locationIdOnResume = 0;

    /**
     * One flag per tab, recording whether the app bar was fully expanded when that tab was left.
     * changeAppBarLayout applies the flag for the current tab.
     */
    private boolean homePageFragmentExpanded = true;
    private boolean connectFragmentExpanded = true;
    private boolean menuFragmentExpanded = true;
    private boolean feedFragmentExpanded = true;
    private boolean tabCanvasFragmentExpanded = true;

    private View separatorView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Both values are set before super.onCreate so they are already in place while the base
        // class's onCreate runs.
        requireVenueInfo = true;
        setOriginalClassName(getLocalClassName());
        super.onCreate(savedInstanceState);
        // Injection has to come before the view model is built, because the constructor receives
        // the injected fields and they are null until inject runs.
        getAppComponent().inject(this);
        viewModel = new HomeActivityViewModel(app, connectRepository, bookingsRepository, userRepository, venueRepository, paymentRepository, plansRepository, feedRepository, locationRepository, productsRepository);
        setContentView(R.layout.activity_home);
        setCoordinatorLayoutResId(R.id.mainContent);

        mainContent = findViewById(R.id.mainContent);
        appBarLayout = findViewById(R.id.appbarLayout);
        titleTextView = findViewById(R.id.titleTextView);
        ViewGroup messagesImageLayout = findViewById(R.id.messagesImageLayout);
        // Hidden members get no messages entry point; for everyone else, tapping it opens the chat
        // history.
        if (APIAuthService.getMemberStatus(this) == Member.MemberStatus.HIDDEN_MEMBER) {
            messagesImageLayout.setVisibility(View.GONE);
        } else {
            messagesImageLayout.setVisibility(View.VISIBLE);
            messagesImageLayout.setOnClickListener(v -> OptixNavUtils.Connect.openChatHistory(HomeActivity.this));
        }
        messagesImageView = findViewById(R.id.messagesImageView);
        venueNameTextView = findViewById(R.id.venueNameTextView);
        venueNameTextView.setOnClickListener(v -> selectLocationFromBottomSheet());
        separatorView = findViewById(R.id.separator);

        // The callback registered here is removed again in onDestroy; both of its methods are
        // empty.
        getBottomSheetDelegate().addBottomSheetCallback(bottomSheetCallback);

        // With null there is no canvas data yet, so a venue that has a tab canvas gets a
        // placeholder canvas tab with the default title and a blank icon until the view model
        // supplies the canvas.
        refreshTabItems(null);

        User user = APIAuthService.getAuthenticatedUser(this);
        if (user != null) {
            // Stores the signed-in user's id in a named preferences file; apply writes it
            // asynchronously, so the call does not block.
            SharedPreferences userPrefs = getApplicationContext().getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
            SharedPreferences.Editor sharedPrefsEditor = userPrefs.edit();
            sharedPrefsEditor.putInt("user_id", user.userId);
            sharedPrefsEditor.apply();
        }

        if (findViewById(R.id.fragment_container) != null) {
            // On recreation the fragment manager restores the previous fragment, so no new one is
            // added. This early return also skips the location, sync, release-notes and feed-sync
            // calls below.
            if (savedInstanceState != null) {
                return;
            }
            // A fresh start shows the home tab without the transition animation.
            switchHomeFragment(R.id.navigation_icon_1, false);
        }

        LocationMachine.powerUp(this);

        SyncManager.scheduleDailySync(this);

        ReleaseNotesActivity.start(this);

        FeedListDownloaderService.sync(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks the screen as left, so the next onResume re-reads the venue id.
        navigatedAway = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getBottomSheetDelegate().removeBottomSheetCallback(bottomSheetCallback);
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        // The extras describe a feed item changed on the returning screen. A position of -1 means
        // no specific item, which makes the whole feed refresh. Note the argument order below:
        // commentCount comes before isLiked.
        if (resultCode == RESULT_OK) {
            int position = data.getIntExtra("feed_position", -1);
            int isLiked = data.getIntExtra("liked",0);
            int likeCount = data.getIntExtra("likeCount", 0);
            int commentCount = data.getIntExtra("commentCount",0);

            if (currentFragment != null && currentFragment instanceof FeedFragment) {
                FeedFragment fragment = (FeedFragment) currentFragment;
                if (position > -1) {
                    fragment.showFullMessageChange(position, commentCount, isLiked, likeCount);
                } else {
                    fragment.refreshFeed();
                }
            }
        }

        super.onActivityReenter(resultCode, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 5 returns a picked directory member, and a chat with that member is opened from
        // their name and image.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            prilatia.net.optixapp.features.connect.directory.Member member = data.getParcelableExtra("extra:picked_member");
            String memberName = AppUtil.formatUserName(member.getName(), member.getSurname());
            OptixNavUtils.Connect.openChat(this, member.getUserId(), memberName, member.getImageUrl());
        } else if (requestCode == 17 && resultCode == RESULT_OK) {
            boolean deletePost = data.getBooleanExtra("post_deleted", false);
            int position = data.getIntExtra("feed_position", -1);
            int isLiked = data.getIntExtra("liked",0);
            int likeCount = data.getIntExtra("likeCount", 0);
            int commentCount = data.getIntExtra("commentCount",0);

            if (currentFragment != null && currentFragment instanceof FeedFragment) {
                FeedFragment fragment = (FeedFragment) currentFragment;
                if (deletePost) {
                    fragment.onPostDeleted(position);
                } else if (position > -1) {
                    fragment.showFullMessageChange(position, commentCount, isLiked, likeCount);
                } else {
                    fragment.refreshFeed();
                }
            }
        } else if (requestCode == 6 && resultCode == RESULT_OK) {
            if (currentFragment != null) {
                currentFragment.refreshContent(false);
            }
        } else if (requestCode == 50 && resultCode == RESULT_OK) {
            int selectedVenueId = data.getIntExtra("selected_venue_id", -1);
            int selectedLocationId = data.getIntExtra("selected_location_id", -1);
            switchVenueLocation(selectedVenueId, selectedLocationId, false);
            PersistenceUtil.setWrongLocationSwitcherCheckTime(this);

            if (orgId != selectedVenueId) {
                bottomNavigationView.setCurrentItem(0);
            }
            if (currentFragment != null) {
                currentFragment.showFullScreenRefreshImmediate(true);
            }

        } else if (requestCode == 18 && resultCode == RESULT_OK) {
            if (currentFragment != null && currentFragment instanceof HomepageFragment) {
                showLoadingScreen(true);
            }
        } else if (requestCode == 9 && resultCode == RESULT_OK) {
            if (currentFragment != null && currentFragment instanceof HomepageFragment) {
                HomepageFragment homepageFragment = (HomepageFragment) currentFragment;
                homepageFragment.checkInToggleForActivity();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view model and NPS delegate are re-attached on every resume, since onPause detaches
        // them. The venue and location bookkeeping is refreshed only after returning from another
        // screen, or when the selected location changed since the last resume.
        viewModel.onViewAttached(this);
        npsActivityDelegate.onAttach(this);
        if (navigatedAway || (selectedLocation != null && locationIdOnResume != selectedLocation.locationId)) {
            orgId = venueRepository.getVenueId();
            navigatedAway = false;
            // Remembers the location handled here, so the next resume refreshes only if the
            // selected location has changed since.
            if (selectedLocation != null) {
                locationIdOnResume = selectedLocation.locationId;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.onViewDetached();
        npsActivityDelegate.onDetach();
    }

    /**
     * Any unlisted value falls to HOME. The canvas tab uses the title delivered with the canvas
     * unless AppUtil.isNull reports it unset, and then the default string resource.
     */
    private String titleForTab(BottomTabItem tabItem) {
        switch (tabItem) {
            default:
            case HOME: return getString(R.string.main_navigation_item_home_title);
            case FEED: return getString(R.string.main_navigation_item_feed_title);
            case COMMUNITY: return getString(R.string.main_navigation_item_community_title);
            case MENU: return getString(R.string.main_navigation_item_menu_title);
            case CANVAS:
                return AppUtil.isNull(canvasTitle) ? getString(R.string.main_navigation_item_canvas_title) : canvasTitle;
        }
    }

    /**
     * Linear scan that returns the first matching index, or -1 when the tab is not present;
     * callers treat -1 as absent.
     */
    private int indexForTabItem(BottomTabItem tabItem) {
        int index = -1;
        for (int i=0; i<tabItems.size(); i++) if (tabItems.get(i) == tabItem) { index = i; break; }
        return index;
    }

    /**
     * Rebuilds the bar and tabItems from scratch on every call. A non-null canvas replaces the
     * stored one, while null keeps the previous canvas, so a rebuild without new data still shows
     * the last known canvas tab.
     */
    @Override public void refreshTabItems(@Nullable CanvasInfoQuery.AppCanvase appCanvase) {
        if (appCanvase != null) {
            canvas = appCanvase;
            canvasTitle = appCanvase.getTitle();
        }

        bottomNavigationView = findViewById(R.id.navigation);
        bottomNavigationView.removeAllItems();
        // The tab switch is posted 200 ms later on a new Handler, and returning true lets the bar
        // mark the tab as selected. Posted switches are never cancelled, which is why selectTab
        // checks that the activity is still alive.
        bottomNavigationView.setOnTabSelectedListener((index, wasSelected) -> {
            Handler handler = new Handler();
            handler.postDelayed(() -> selectTab(index), 200);
            return true;
        });

        int[] bottomTabsColors = getApplicationContext().getResources().getIntArray(R.array.colors_hex_code);
        bottomNavigationView.setAccentColor(ContextCompat.getColor(this, R.color.black_primary));
        AHBottomNavigationAdapter navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.bottom_navigation_menu);
        // The adapter fills the bar from the menu resource with the given colours. The four
        // entries added to tabItems below must follow the order of those menu items, because
        // removal and selection work by index.
        navigationAdapter.setupWithBottomNavigation(bottomNavigationView, bottomTabsColors);

        // Removing the list from itself empties it before it is refilled.
        tabItems.removeAll(tabItems);
        tabItems.add(BottomTabItem.HOME);
        tabItems.add(BottomTabItem.FEED);
        tabItems.add(BottomTabItem.COMMUNITY);
        tabItems.add(BottomTabItem.MENU);

        // Tabs switched off by feature flags are removed from the list and the bar at the same
        // index, which keeps the two aligned.
        if (!Features.with(this).hasFeature("feature.community_directory")) removeTabItemType(BottomTabItem.COMMUNITY);
        if (!Features.with(this).hasFeature("feature.feed"               )) removeTabItemType(BottomTabItem.FEED);

        // The canvas tab always goes right after home. For example, HOME, FEED, MENU becomes HOME,
        // CANVAS, FEED, MENU, with home at index 0 and the canvas inserted at index 1.
        if (venueRepository.getHasTabCanvas()) {
            int homeItemIndex = indexForTabItem(BottomTabItem.HOME);
            if (canvas != null) {
                // Reuses the icon drawable loaded before, as long as the canvas still points to
                // the same icon url.
                if (Objects.equals(canvasTabRenderedIconUrl, canvas.getIcon_url()) && canvasTabIconDrawable != null) {
                    AHBottomNavigationItem tabCanvas = new AHBottomNavigationItem(canvas.getTitle(), canvasTabIconDrawable);
                    addTabItem(BottomTabItem.CANVAS, tabCanvas, homeItemIndex + 1);
                } else {
                    // A transparent drawable stands in as the icon while the real icon loads.
                    AHBottomNavigationItem tabCanvas = new AHBottomNavigationItem(canvas.getTitle(), new ColorDrawable(0));
                    addTabItem(BottomTabItem.CANVAS, tabCanvas, homeItemIndex + 1);

                    // The .svg suffix is replaced with .png before loading, so the request goes to
                    // a PNG at the same path. DATA caches the downloaded source on disk.
                    String url = canvas.getIcon_url().replace(".svg", ".png");
                    Glide.with(this)
                            .asDrawable()
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    // Caches the url and drawable for later rebuilds, then swaps
                                    // the placeholder for a tab carrying the loaded icon. Once the
                                    // removal has run, the index is -1, so the check below lets
                                    // the new tab be inserted after home.
                                    canvasTabRenderedIconUrl = canvas.getIcon_url();
                                    canvasTabIconDrawable = resource;
                                    if (indexForTabItem(BottomTabItem.CANVAS) >= 0) removeTabItemType(BottomTabItem.CANVAS);
                                    if (indexForTabItem(BottomTabItem.CANVAS) < 0) {
                                        int homeItemIndex = indexForTabItem(BottomTabItem.HOME);
                                        AHBottomNavigationItem tabCanvasIconSet = new AHBottomNavigationItem(canvas.getTitle(), resource);
                                        addTabItem(BottomTabItem.CANVAS, tabCanvasIconSet, homeItemIndex + 1);
                                    }
                                }
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {}
                            });
                }
            } else {
                // No canvas data yet, so the title comes from titleForTab, which falls back to the
                // default canvas string while canvasTitle is unset.
                AHBottomNavigationItem tabCanvas = new AHBottomNavigationItem(titleForTab(BottomTabItem.CANVAS), new ColorDrawable(0));
                addTabItem(BottomTabItem.CANVAS, tabCanvas, homeItemIndex + 1);
            }
        } else {
            removeTabItemType(BottomTabItem.CANVAS);
        }

        // Badges are reapplied after every rebuild, because removing all items clears them and tab
        // indexes may have moved.
        setBottomNavigationNotification();
    }

    /**
     * index must lie within 0 to the current item count; otherwise List.add throws
     * IndexOutOfBoundsException.
     */
    private void addTabItem(BottomTabItem tabItem, AHBottomNavigationItem tabIcon, int index) {
        // AHBottomNavigation 2.2.0 has no addItemAtIndex, so the items are put back with the new one
        // at index.
        List<AHBottomNavigationItem> items = new ArrayList<>();
        for (int i = 0; i < bottomNavigationView.getItemsCount(); i++) items.add(bottomNavigationView.getItem(i));
        items.add(index, tabIcon);
        bottomNavigationView.removeAllItems();
        bottomNavigationView.addItems(items);
        // Keeps tabItems in step with the bar by inserting at the same index.
        tabItems.add(index, tabItem);
    }

    /**
     * Removes only the first match from both the list and the bar; if the tab is absent, nothing
     * changes.
     */
    private void removeTabItemType(BottomTabItem tabItem) {
        for (int i=0; i<tabItems.size(); i++) {
            if (tabItems.get(i) == tabItem) {
                tabItems.remove(i);
                bottomNavigationView.removeItemAtIndex(i);
                break;
            }
        }
    }

    private void selectTab(int position) {
        // The call arrives 200 ms after the tap, by which time the activity may be finishing, and
        // then no fragment transaction is attempted.
        if (!isFinishing() && !isDestroyed()) {
            // Clamps the index into range. With four tabs, a position of 5 becomes 3 and -2
            // becomes 0.
            position = Math.max(0, position);
            position = Math.min(position, tabItems.size() - 1);
            if (position < tabItems.size()) {
                int menuItem = -1;
                BottomTabItem tab = tabItems.get(position);
                switch (tab) {
                    case HOME: menuItem = R.id.navigation_icon_1; break;
                    case FEED: menuItem = R.id.navigation_icon_2; break;
                    case COMMUNITY: menuItem = R.id.navigation_icon_3; break;
                    case MENU: menuItem = R.id.navigation_icon_4; break;
                    case CANVAS: menuItem = TAB_CANVAS_ID; break;
                }

                if (menuItem >= 0) {
                    switchHomeFragment(menuItem, true);
                    // The feed is synced again on every tab selection, not only when the feed tab
                    // is chosen.
                    FeedListDownloaderService.sync(this);
                }
            }
        }
    }

    @Override public void showOnBoardingOverview(OnBoardingAssets onBoardingAssets) {
        // The onboarding page is opened only when OnBoardingAssets accepts the assets; the value 4
        // is passed through to the navigation helper.
        if (OnBoardingAssets.checkAllRequirements(getApplicationContext(), onBoardingAssets, true)) {
            OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 4, onBoardingAssets);
        }
    }

    @Override public void showVenueLocations(List<VenueLocation> locations, VenueLocation selectedLocation) {
        this.locations = locations;

        // The first delivery, when no location was selected before, never counts as a change. A
        // different location id shows the change snackbar and refreshes content; otherwise the
        // full-screen refresh indicator is only hidden.
        if (this.selectedLocation != null && this.selectedLocation.locationId != selectedLocation.locationId) {
            onVenueLocationChanged(selectedLocation);
        } else if (currentFragment != null) {
            currentFragment.showFullScreenRefreshImmediate(false);
        }

        // Stored after the comparison above, so that comparison still sees the previous selection.
        this.selectedLocation = selectedLocation;

        if (selectedLocation != null) {
            venueNameTextView.setText(selectedLocation.name);
            venueNameTextView.setClickable(true);
        }

        // The drop-down arrow appears only when there is a choice to make, meaning more than one
        // location or a network venue. This matches the branch in selectLocationFromBottomSheet
        // that opens the selection screen.
        if (locations.size() > 1 || venueRepository.isNetwork()) {
            Drawable arrowDrawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_down);
            OptixViewUtils.addTextViewDrawable(venueNameTextView, null, null, arrowDrawable,
                    null, R.color.black, 0);
            AppUtil.setTextViewDrawableColor(this, venueNameTextView, R.color.black);
        } else {
            OptixViewUtils.addTextViewDrawable(venueNameTextView, null, null, null,
                    null, 0, 0);
        }
    }

    @Override public void showUnreadMessages(Boolean unreadMessages) {
        boolean shouldShowLastAnimationFrame = false;
        // A running animation is left alone. If the animation already ran to the end (progress
        // above 0.9) and there are still unread messages, it is restarted and then moved to 0.45
        // of its timeline rather than replaying from the first frame.
        if (!messagesImageView.isAnimating()) {
            shouldShowLastAnimationFrame = unreadMessages && messagesImageView.getProgress() > 0.9;
            if (unreadMessages) {
                messagesImageView.playAnimation();
            } else {
                messagesImageView.setFrame(0);
            }
        }

        if (shouldShowLastAnimationFrame) {
            messagesImageView.setProgress(0.45F);
        }
    }

    @Override public void showUpdateRequired(@Nullable AlertWebview alert) {
        // Without alert content, the generic upgrade-required screen opens; otherwise the alert's
        // own page opens with its url and title.
        if (alert == null) {
            OptixNavUtils.Misc.openUpgradeRequiredScreen(this);
        } else {
            OptixNavUtils.Misc.openCustomExtensions(this, alert.getUrl(), alert.getTitle(), false);
        }
    }

    private void switchHomeFragment(int menuItem, boolean animated) {
        // Choosing the tab already shown does not replace it: its content reloads and the app bar
        // expands. Otherwise, the leaving tab's scroll state is saved under its navigation id.
        if (currentFragment != null && currentFragment.isAdded()) {
            if (currentFragment.getNavigationId() == menuItem) {
                currentFragment.refreshContent(false);
                appBarLayout.setExpanded(true, true);
                return;
            } else {
                fragmentScrollYPositions.put(currentFragment.getNavigationId(), currentFragment.getCurrentScrollState());
            }
        }

        if (currentFragment instanceof HomepageFragment) {
            // The app bar counts as expanded when its bottom edge equals its height. For example,
            // with a height of 200 and a bottom of 200 the flag is true, but after 80 px of scroll
            // the bottom is 120 and the flag is false.
            homePageFragmentExpanded = (appBarLayout.getHeight() - appBarLayout.getBottom()) == 0;
        }
        if (currentFragment instanceof ConnectFragment) {
            connectFragmentExpanded = (appBarLayout.getHeight() - appBarLayout.getBottom()) == 0;
        }
        if (currentFragment instanceof MenuFragment) {
            menuFragmentExpanded = (appBarLayout.getHeight() - appBarLayout.getBottom()) == 0;
        }
        if (currentFragment instanceof FeedFragment) {
            feedFragmentExpanded = (appBarLayout.getHeight() - appBarLayout.getBottom()) == 0;
        }
        if (currentFragment instanceof CanvasTabFragment) {
            tabCanvasFragmentExpanded = (appBarLayout.getHeight() - appBarLayout.getBottom()) == 0;
        }

        MainNavigationFragment targetFragment;

        if (menuItem == R.id.navigation_icon_1) {
            targetFragment = HomepageFragment.instance(fragmentScrollYPositions.get(R.id.navigation_icon_1, null));
        } else if (menuItem == R.id.navigation_icon_2) {
            targetFragment = FeedFragment.instance(fragmentScrollYPositions.get(R.id.navigation_icon_2, null));
        } else if (menuItem == R.id.navigation_icon_3) {
            targetFragment = ConnectFragment.instance(fragmentScrollYPositions.get(R.id.navigation_icon_3, null));
        } else if (menuItem == R.id.navigation_icon_4) {
            targetFragment = MenuFragment.instance(fragmentScrollYPositions.get(R.id.navigation_icon_4, null));
        } else if (menuItem == TAB_CANVAS_ID) {
            Parcelable tabCanvasScrollState = fragmentScrollYPositions.get(TAB_CANVAS_ID, null);
            // The canvas tab always opens with the app bar expanded, whatever state was recorded
            // for it.
            appBarLayout.setExpanded(true, true);
            targetFragment = CanvasTabFragment.instance(tabCanvasScrollState);
        } else {
            // Only the four menu ids and TAB_CANVAS_ID are accepted.
            throw new IllegalArgumentException("Unknown selected menu id.");
        }

        // The view model's cache is saved before the fragment is replaced.
        viewModel.saveFragmentCache();

        replaceFragmentInContainer(targetFragment, animated);

        // Runs after the replace, because the title is read from currentFragment, which
        // replaceFragmentInContainer has just set.
        changePageTitle();
    }

    public List<Group> getCachedConnectList() {
        return viewModel.getCachedConnectGroupArray();
    }

    public List<Group> getCachedHomePageList() {
        return viewModel.getCachedHomePageGroupArray();
    }

    public List<FeedItem> getCachedFeedList() {
        boolean hasSeenLatestFeed = PersistenceUtil.getHaveSeenLatestFeed(this, venueRepository.getVenueId(), viewModel.getSelectedVenueLocationId());
        // When the newest feed for this venue and location has not been seen, the cache is cleared
        // before it is read, so feed items cached earlier are not handed back.
        if (!hasSeenLatestFeed) {
            viewModel.clearFeedCache();
        }
        return viewModel.getCachedFeedArray();
    }

    public void changeAppBarLayout() {
        // Each branch applies the flag recorded for that tab, without animation; at most one
        // branch matches the current fragment.
        if (currentFragment instanceof HomepageFragment) {
            appBarLayout.setExpanded(homePageFragmentExpanded, false);
        }
        if (currentFragment instanceof ConnectFragment) {
            appBarLayout.setExpanded(connectFragmentExpanded, false);
        }
        if (currentFragment instanceof MenuFragment) {
            appBarLayout.setExpanded(menuFragmentExpanded, false);
        }
        if (currentFragment instanceof FeedFragment) {
            appBarLayout.setExpanded(feedFragmentExpanded, false);
        }
        if (currentFragment instanceof CanvasTabFragment) {
            appBarLayout.setExpanded(tabCanvasFragmentExpanded, false);
        }
    }

    private void replaceFragmentInContainer(MainNavigationFragment targetFragment, boolean animated) {
        // currentFragment is assigned before the commit, so it points to the target fragment even
        // if the commit fails.
        currentFragment = targetFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animated) {
            transaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out);
        }
        transaction.replace(R.id.fragment_container, targetFragment);
        try {
            // commit throws IllegalStateException once the activity's state has been saved; in
            // that case the user only sees a toast and the container keeps its previous fragment.
            transaction.commit();
        } catch (IllegalStateException ise) {
            Toast.makeText(this, "Unexpected error occurred. Please restart the app", Toast.LENGTH_LONG).show();
        }
    }

    private void changePageTitle() {
        // The canvas page shows the title delivered with the canvas when one is set; every other
        // page uses its own title resource.
        if (currentFragment.getPageTitleResId() == R.string.main_navigation_item_canvas_title && !AppUtil.isNull(canvasTitle)) {
            titleTextView.setText(canvasTitle);
        } else {
            titleTextView.setText(getString(currentFragment.getPageTitleResId()));
        }
    }

    public void onVenueLocationChanged(VenueLocation venueLocation) {
        if (currentFragment != null) {
            currentFragment.showFullScreenRefreshImmediate(false);
        }
        // While an active-booking panel is showing, the snackbar is attached to the window content
        // rather than the coordinator layout.
        View snackBarRootView = hasActiveBooking() ? findViewById(android.R.id.content) : mainContent;

        // The snackbar naming the new location appears 2000 ms later, while the content refresh
        // below starts at once.
        new Handler().postDelayed(() -> {
            String message = getString(R.string.timeline_selected_location_label, venueLocation.name);
            Snackbar.make(snackBarRootView, message, Snackbar.LENGTH_LONG).show();
        }, 2000);

        if (currentFragment != null) {
            currentFragment.refreshContent(true);
        }
    }

    private void selectLocationFromBottomSheet() {
        // With no locations loaded, they are requested first. A single location at a non-network
        // venue opens that location's profile. Anything else opens the selection screen, whose
        // result arrives as code 50.
        if (locations.isEmpty()) {
            viewModel.getVenueLocations(false);
        } else if (locations.size() < 2 && !venueRepository.isNetwork()) {
            if (locations.size() == 1) {
                OptixNavUtils.Venue.showVenueLocationProfile(this, locations.get(0).locationId);
            }
        } else {
            OptixNavUtils.Venue.showVenueLocationSelection(this, 50);
        }
    }

    /**
     * Both methods are empty, so registering this callback has no visible effect.
     */
    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override public void onStateChanged(@NonNull View bottomSheet, int newState) {}
        @Override public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
    };

    public void displayFragmentSeparatorView(boolean shouldDisplay) {
        // The view can be absent from the layout, in which case this does nothing. INVISIBLE hides
        // the separator but keeps its space in the layout.
        if (separatorView == null) return;
        if (shouldDisplay) {
            separatorView.setVisibility(View.VISIBLE);
        } else {
            separatorView.setVisibility(View.INVISIBLE);
        }
    }

    @Override public void showWrongLocationBottomSheet(VenueLocation selectedVenueLocation) {
        // Shown only when PersistenceUtil allows the check. The tag lookup prevents a second sheet
        // from stacking over one already showing.
        if (PersistenceUtil.shouldCheckWrongLocationRequirement(this)) {
            WrongLocationBottomFragment wrongLocationBottomFragment = WrongLocationBottomFragment.newInstance(selectedVenueLocation);
            if (getSupportFragmentManager().findFragmentByTag("wrong_location_dialog_fragment") == null) {
                wrongLocationBottomFragment.show(getSupportFragmentManager(), "wrong_location_dialog_fragment");
            }
        }
    }

    public void switchVenueLocation(int venueId, int locationId, boolean isDeepLink) {
        // Both ids must be non-negative, so the -1 defaults used by the intent extras leave the
        // selection unchanged. A deep link also reloads the location list.
        if (venueId > -1 && locationId > -1) {
            viewModel.selectVenueLocation(venueId, locationId);
            if (isDeepLink) {
                viewModel.getVenueLocations(true);
            }
        }
    }

    @Override public void setBottomNavigationNotification() {
        // Every badge is cleared with an empty string first; a single space then sets a badge with
        // no text on the feed tab. The feed tab is never at index 0 because home is always added
        // first.
        for (int i=0; i<bottomNavigationView.getItemsCount(); i++) {
            bottomNavigationView.setNotification("", i);
        }

        boolean hasSeenLatestFeed = PersistenceUtil.getHaveSeenLatestFeed(this, venueRepository.getVenueId(), viewModel.getSelectedVenueLocationId());
        if (!hasSeenLatestFeed) {
            int tabIndex = indexForTabItem(BottomTabItem.FEED);
            if (tabIndex > 0) {
                bottomNavigationView.setNotification(" ", tabIndex);
            }
        }
    }

    @Override public void invalidMember() {
        // Shows an inactive-membership dialog whose OK action logs the user out.
        ErrorInfo info = new ErrorInfo(ErrorOrigin.CUSTOM, "Inactive Member",
                "Your membership is not active.", null, null, null, "Home Activity", null, null, null);
        new ErrorInfoDialogUtil(this, info, new ErrorInfoDialogUtil.OkWithAction(this::logout), null, null);
    }

    public void deepLinkTo(final String deepLink, final Map<String, String> parameters) {
        // Runs on the UI thread and matches the deep link string exactly. The invoice mode is 0
        // for an invoice id, 1 for a member id plus a timestamp, and 2 for a team id plus a
        // timestamp. Integer.parseInt throws NumberFormatException when a required parameter is
        // missing or not numeric.
        runOnUiThread((() -> {
            if (deepLink.compareTo("location/mapSelection") == 0) {
                OptixNavUtils.Venue.showVenueLocationMapSelection(HomeActivity.this, 50, parameters.get("location_id"));
            } else if (deepLink.compareTo("invoice/") == 0) {
                if (parameters.get("expected_invoicing_timestamp") == null) {
                    OptixNavUtils.Payments.showInvoiceDetail(HomeActivity.this, Integer.parseInt(parameters.get("invoice_id")), 0, 0);
                } else if (parameters.get("team_id") == null) {
                    OptixNavUtils.Payments.showInvoiceDetail(HomeActivity.this, Integer.parseInt(parameters.get("member_id")), 1, Integer.parseInt(parameters.get("expected_invoicing_timestamp")));
                } else {
                    OptixNavUtils.Payments.showInvoiceDetail(HomeActivity.this, Integer.parseInt(parameters.get("team_id")), 2, Integer.parseInt(parameters.get("expected_invoicing_timestamp")));
                }
            }
        }));
    }

    @Override public void showActiveBooking(ActiveBookings activeBookings) {
        super.showActiveBooking(activeBookings);
        List<Group> cachedGroups = getCachedHomePageList();
        // Cached homepage groups are shown again, so the homepage reflects the booking change
        // without reloading.
        if (cachedGroups.size() > 0 && currentFragment instanceof HomepageFragment) {
            ((HomepageFragment) currentFragment).showHomepageGroups(cachedGroups);
        }
        // The spacer takes the height of the booking panel, so content can scroll clear of the
        // panel.
        findViewById(R.id.spacerForBottomSheet).setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.active_booking_bottom_panel_height)));
    }

    @Override public void showNoActiveBooking() {
        super.showNoActiveBooking();
        List<Group> cachedGroups = getCachedHomePageList();
        if (cachedGroups.size() > 0 && currentFragment instanceof HomepageFragment) {
            ((HomepageFragment) currentFragment).showHomepageGroups(cachedGroups);
        }
        // With no booking panel shown, the spacer collapses to zero height.
        findViewById(R.id.spacerForBottomSheet).setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0));
    }

    @Override public void showErrorGeneric(ErrorInfo errorInfo) {
        new ErrorInfoDialogUtil(this, errorInfo, new ErrorInfoDialogUtil.Ok(), null, null);
    }

    @Override public void showErrorGetVenueLocation(ErrorInfo errorInfo) {
        // Unlike the generic error, this dialog offers a retry that reloads the venue locations.
        new ErrorInfoDialogUtil(this, errorInfo, new ErrorInfoDialogUtil.Ok(), null, () -> viewModel.getVenueLocations(true));
    }

}
