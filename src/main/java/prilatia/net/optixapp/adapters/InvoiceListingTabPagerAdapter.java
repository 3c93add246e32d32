/*
 * Feeds a two-tab ViewPager with invoice lists, one unpaid and one paid. getItem builds a new list
 * fragment whose "invoice_type" argument sets the filter, and getPageTitle gives each tab's label.
 * instantiateItem and destroyItem keep a map from position to the live fragment so it can be
 * looked up while attached. Any position other than the two tab constants throws.
 */
package prilatia.net.optixapp.adapters;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import prilatia.net.optixapp.features.invoicing.InvoiceListFragment;

public class InvoiceListingTabPagerAdapter extends FragmentPagerAdapter {

    public static final int TAB_UNPAID = 0;
    public static final int TAB_PAID = 1;
    /**
     * Must equal the number of cases handled in getItem and getPageTitle, because getCount returns
     * it and any other position throws.
     */
    public static final int TABS_COUNT = 2;

    /**
     * Holds only fragments currently attached: added in instantiateItem and removed in
     * destroyItem.
     */
    private final SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public InvoiceListingTabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public InvoiceListFragment getItem(int position) {

       InvoiceListFragment invoiceListFragment;

        // The filter mode travels as a serializable argument, so the fragment reads the same mode
        // again when it is recreated.
        Bundle bundle = new Bundle();

        switch (position) {
            case TAB_UNPAID:
                bundle.putSerializable("invoice_type",
                        InvoiceListFragment.InvoiceFilterMode.Unpaid);
                invoiceListFragment = InvoiceListFragment.Companion.newInstance();
                break;

            case TAB_PAID:
                bundle.putSerializable("invoice_type",
                        InvoiceListFragment.InvoiceFilterMode.Paid);
                invoiceListFragment = InvoiceListFragment.Companion.newInstance();
                break;

            default:
                throw new IllegalArgumentException("Unsupported number of items in view pager");
        }

        invoiceListFragment.setArguments(bundle);

        return invoiceListFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass reuses an existing fragment from the fragment manager when it has one, so
        // getItem is not called every time; both cases are recorded here.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before the superclass detaches the fragment, so the map never
        // points at a detached fragment.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        switch (position) {
            case TAB_UNPAID:
                title = "Unpaid";
                break;

            case TAB_PAID:
                title = "Paid";
                break;

            default:
                throw new IllegalArgumentException("Unsupported number of items in view pager");
        }

        return title;
    }

    @Override
    public int getCount() {
        return TABS_COUNT;
    }
}
