/*
 * Lets the user type an address, lists matching geocoder results and returns the chosen one to the
 * caller. onCreate builds an AddressSearchViewModel, seeds it from the intent's "query" extra and
 * installs the list adapter. onResume and onPause attach and detach the activity as the model's
 * view, so model callbacks only reach it while it is in the foreground. The options menu expands a
 * SearchView prefilled with the query. Every submit and non-empty text change goes to
 * viewModel.searchAddress, and the model answers through showAddresses, showRefreshing or
 * showError. Tapping a row returns its Address under "address" with RESULT_OK and finishes.
 */
package prilatia.net.optixapp.features.payments.ui;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.utilities.OptixViewUtils;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;

public class AddressSearchActivity extends GenericActivity implements AddressSearchLifecycle.View{
    public static final int ADDRESS_SEARCH_ACTIVITY = 8;

    private RecyclerView recyclerView;

    private AddressSearchViewModel viewModel;

    /**
     * One listener is shared by every address row. It maps the clicked view back to its adapter
     * position; a view no longer bound yields -1, which getItemFromPosition turns into null, and
     * the click is dropped.
     */
    private final View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View view) {
            int position = recyclerView.getChildAdapterPosition(view);
            Address address = ((AddressAdapter) recyclerView.getAdapter()).getItemFromPosition(position);
            if (address == null) return;
            addressSelected(address);
        }
    };

    /**
     * The query travels under the key "query", which is the key AddressSearchViewModel.initState
     * reads back.
     */
    public static Intent getStartingIntent(final Context context, final String givenQuery) {
        final Intent result = new Intent(context, AddressSearchActivity.class);
        result.putExtra("query", givenQuery);
        return result;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_search);
        getAppComponent().inject(this);
        // A new view model is built on every onCreate. It carries no state over from a previous
        // instance except what initState reads from the intent.
        viewModel = new AddressSearchViewModel(PrilatiaApplication.instance(AddressSearchActivity.this));
        viewModel.initState(getIntent());

        setupDefaultToolbar(R.string.AddressSearch_search);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Declares that the RecyclerView's own size does not depend on its contents, so adapter
        // updates need not re-measure it.
        recyclerView.setHasFixedSize(true);
        final AddressAdapter adapter = new AddressAdapter(this, itemClickListener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaching also starts the last-known-location lookup, so the country used to narrow
        // searches is refreshed on every resume.
        viewModel.onViewAttached(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaching clears the model's search subscriptions and drops its view reference.
        viewModel.onViewDetached();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu_address_list, menu);
        final MenuItem search = menu.findItem(R.id.search);
        // The action view is cast to the androidx SearchView, so the menu item's action view must
        // be that class.
        SearchView searchView = (SearchView) search.getActionView();
        setupSearchView(search, searchView);
        return true;
    }

    private void setupSearchView(final MenuItem searchItem, final SearchView searchView) {
        OptixViewUtils.removeHorizontalLineFromSearchView(searchView);
        searchView.setQueryHint(getString(R.string.AddressSearch_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                viewModel.searchAddress(query);
                // Returning false lets the SearchView carry on with its default submit handling
                // after the search is queued.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty field clears the list locally instead of geocoding, which would
                // otherwise send just ", " plus the country.
                if (newText != null && newText.length() > 0) {
                    viewModel.searchAddress(newText);
                } else {
                    showAddresses(new ArrayList<>());
                }
                return  false;
            }
        });
        // Expanding is always allowed. Collapsing the search field leaves the screen through
        // onBackPressed, and returning false stops the item from collapsing.
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                onBackPressed();
                return false;
            }
        });

        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // The field is expanded first. setQuery with submit false then fires onQueryTextChange, so
        // a non-empty given query, e.g. "12 King St", starts a search as soon as the menu is
        // built.
        searchItem.expandActionView();

        searchView.setQuery(viewModel.getGivenQuery(), false);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow behaves like back. No result is set, so the caller receives
            // RESULT_CANCELED.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showAddresses(List<Address> addresses) {
        final AddressAdapter adapter =  (AddressAdapter) recyclerView.getAdapter();
        adapter.setAddresses(addresses);
    }

    /**
     * Address is Parcelable, so it can be put straight into the result intent.
     */
    private void addressSelected(final Address address) {
        final Intent returnIntent = new Intent();
        returnIntent.putExtra("address", address);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void showRefreshing(boolean show, boolean fromBottom) {
        if (show) {
            showLoadingScreen(fromBottom);
        } else {
            hideLoadingScreen(fromBottom);
        }
    }

    @Override
    public void showError(ErrorInfo errorInfo) {
        // The loading indicator is hidden before the toast, so an error does not leave it showing.
        showRefreshing(false, false);
        Toast.makeText(this, errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps its own copy of the addresses. setAddresses copies the elements, so later changes to
     * the caller's list don't reach the adapter.
     */
    private final class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int FOOTER_CELL = 1;
        private final List<Address> data = new ArrayList<>();
        private final LayoutInflater inflater;
        private final View.OnClickListener onClickListener;

        private AddressAdapter(final Context context, final View.OnClickListener onClickListener) {
            inflater = LayoutInflater.from(context);
            this.onClickListener = onClickListener;
        }

        public void setAddresses(final List<Address> addresses) {
            data.clear();
            data.addAll(addresses);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // Both holder types inflate the same row layout containing titleTextView. Only address
            // rows get the shared click listener.
            final View view = inflater.inflate(R.layout.list_item_w_title, parent, false);
            if (viewType == FOOTER_CELL) {
                return new FooterViewHolder(view);
            } else {
                final AddressViewHolder addressViewHolder = new AddressViewHolder(view);
                view.setOnClickListener(onClickListener);
                return addressViewHolder;
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {
                ((FooterViewHolder) holder).titleTextView.setText(getString(R.string.address_search_footer));
            } else if (holder instanceof AddressViewHolder) {
                // Only the first address line is shown. getAddressLine returns null when that line
                // is missing, which leaves the row's text empty.
                final Address address = data.get(position);
                ((AddressViewHolder) holder).titleTextView.setText(address.getAddressLine(0));
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        /**
         * A negative position, such as RecyclerView.NO_POSITION (-1), maps to null so the click
         * listener can ignore it.
         */
        private Address getItemFromPosition(final int position) {
            if (position > -1) {
                return data.get(position);
            }
            return null;
        }
    }

    private static final class AddressViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTextView;

        AddressViewHolder(final View view) {
            super(view);
            titleTextView = view.findViewById(R.id.titleTextView);
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTextView;

        FooterViewHolder(final View view) {
            super(view);
            titleTextView = view.findViewById(R.id.titleTextView);
            // Swallows clicks on the footer
            view.setOnClickListener(clickedView -> {
            });
        }
    }

}
