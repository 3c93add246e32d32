/*
 * Abstract active-booking screen that sends its layout to a bottom sheet delegate and uses the
 * default bottom sheet container as its coordinator layout.
 */
package prilatia.net.optixapp.features.bookings.active;

import android.os.Bundle;

import prilatia.net.optixapp.R;

public abstract class SimpleActiveBookingActivity extends ActiveBookingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCoordinatorLayoutResId(R.id.bottom_sheet_default_container);
    }

    @Override
    public void setContentView(int layoutResID) {
        getBottomSheetDelegate().setContentView(this, layoutResID);
    }
}
