/*
 * Shows a dialog with a single wheel picker over a list of integers and hands the chosen integer
 * back to a listener. newInstance packs the title, the values, a starting index, a caller id and
 * an optional plan frequency into the arguments, onCreate unpacks them, and onCreateView turns
 * each integer into a label before wiring up the wheel and the buttons. The scroll and
 * value-change callbacks share durationPickerSelectedIndex, which the OK button reads to pick the
 * returned value. The listener is resolved in onAttach from the target fragment or the host
 * context, and released in onDetach.
 */
package prilatia.net.optixapp.fragments.dialogs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import javax.annotation.Nullable;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.type.PlanFrequency;
import prilatia.net.optixapp.utilities.AppUtil;

public class NumberPickerDialogFragment extends DialogFragment implements NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener
{
    /**
     * Set in onAttach and cleared in onDetach, so it can only be used while the fragment is
     * attached.
     */
    private NumberPickerDialogInterface dialogInterface;
    private String titleText;

    /**
     * Raw integers offered by the wheel. The wheel itself works on positions 0 to size - 1 and
     * shows labels built from these values.
     */
    private ArrayList<Integer> durationPickerIntValues;
    private NumberPicker durationPicker;
    /**
     * Wheel position whose value the OK button returns; onValueChange and onScrollStateChange keep
     * it current.
     */
    private int durationPickerSelectedIndex = 0;
    /**
     * True while the wheel is being dragged or flung, so that positions passed over mid-scroll are
     * not recorded.
     */
    private boolean durationPickerIsScrolling = false;

    private int fragmentId = 0;
    /**
     * Starting position from the arguments. It is reported back unchanged as the selectedIndex
     * argument of onReturnNumber.
     */
    private int selectedIndex;
    /**
     * Raw frequency value, or empty when none was given. With an empty value the label lookup
     * falls through to plain numbers.
     */
    private String frequency = "";

    public interface NumberPickerDialogInterface
    {
        /**
         * number is the list entry at the confirmed position, selectedIndex is the starting
         * position, and fragmentId is whatever id the caller passed, so one listener can tell
         * several pickers apart.
         */
        void onReturnNumber(NumberPickerDialogFragment fragment, int number, int selectedIndex, int fragmentId);
    }

    public static NumberPickerDialogFragment newInstance(String title, ArrayList<Integer> stringList, int index, int fragmentId, @Nullable PlanFrequency frequency) {
        NumberPickerDialogFragment fragment = new NumberPickerDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putIntegerArrayList("stringList", stringList);
        args.putInt("index", index);
        args.putInt("fragmentId", fragmentId);
        // A null frequency leaves the key absent, and onCreate then defaults it to an empty
        // string.
        if (frequency != null) {
            args.putString("frequency", frequency.getRawValue());
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            titleText = getArguments().getString("title");
            durationPickerIntValues = getArguments().getIntegerArrayList("stringList");
            // The live position and the starting position both begin at the passed index.
            durationPickerSelectedIndex = selectedIndex = getArguments().getInt("index");
            fragmentId = getArguments().getInt("fragmentId");
            frequency = getArguments().getString("frequency", "");
        }
    }

    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
        // Once the wheel comes to rest, its final position is read from the view; this covers
        // values that onValueChange skipped during the scroll.
        if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE)
        {
            if(view == durationPicker)
            {
                durationPickerSelectedIndex = view.getValue();
                this.durationPickerIsScrolling = false;
            }
        }
        else
        {
            if(view == durationPicker)
                durationPickerIsScrolling = true;
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only the duration wheel is tracked.
        if(picker != this.durationPicker)
            return;

        // Changes during a scroll are left to onScrollStateChange, while changes reported with no
        // scroll active are recorded at once.
        if(!this.durationPickerIsScrolling)
            this.durationPickerSelectedIndex = newVal;
    }

    @Override
    public void onDetach() {
        dialogInterface = null;
        super.onDetach();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the target fragment, or otherwise the host
        // context, does not implement NumberPickerDialogInterface.
        if (getTargetFragment() != null) {
            // If there is a target fragment, interface will be that fragment.
            dialogInterface = (NumberPickerDialogInterface) getTargetFragment();
        } else {
            // If there is no target fragment, use parent activity as interface.
            dialogInterface = (NumberPickerDialogInterface) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_number_picker_dialog, container, false);

        if(getDialog() != null && getDialog().getWindow() != null)
        {
            // Removes the dialog's title bar. A window feature must be requested before the window
            // content is set, which is why this runs while the view is being built.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        TextView titleTextView = v.findViewById(R.id.dialogTitleTextView);
        
        // Builds one label per value: labels are derived from values, while the wheel moves by
        // position.
        String displayedValues[] = new String[durationPickerIntValues.size()];
        for(int i = 0; i < durationPickerIntValues.size(); i++) {
            // Only fragmentId 23 gets period labels chosen by frequency; for example, BIWEEKLY
            // with value 3 gives "6 Weeks". Any other frequency, including the empty default,
            // shows the bare number.
            if (fragmentId == 23) {
                if (this.frequency.equals(PlanFrequency.WEEKLY.getRawValue())) {
                    displayedValues[i] = getWhenWeeklyString(durationPickerIntValues.get(i));
                } else if (this.frequency.equals(PlanFrequency.BIWEEKLY.getRawValue())) {
                    displayedValues[i] = getWhenBiweeklyString(durationPickerIntValues.get(i));
                } else if (this.frequency.equals(PlanFrequency.THIRTY_DAYS.getRawValue())) {
                    displayedValues[i] = getWhenThirtyDaysString(durationPickerIntValues.get(i));
                } else if (this.frequency.equals(PlanFrequency.SIXTY_DAYS.getRawValue())) {
                    displayedValues[i] = getWhenSixtyDaysString(durationPickerIntValues.get(i));
                } else if (this.frequency.equals(PlanFrequency.NINETY_DAYS.getRawValue())) {
                    displayedValues[i] = getWhenNinetyDaysString(durationPickerIntValues.get(i));
                } else if (this.frequency.equals(PlanFrequency.MONTHLY.getRawValue())) {
                    displayedValues[i] = getWhenMonthlyString(durationPickerIntValues.get(i));
                } else if (this.frequency.equals(PlanFrequency.QUARTERLY.getRawValue())) {
                    displayedValues[i] = getWhenQuarterlyString(durationPickerIntValues.get(i));
                } else if (this.frequency.equals(PlanFrequency.BIANNUAL.getRawValue())) {
                    displayedValues[i] = getWhenBiannualString(durationPickerIntValues.get(i));
                } else if (this.frequency.equals(PlanFrequency.ANNUAL.getRawValue())) {
                    displayedValues[i] = getWhenYearlyString(durationPickerIntValues.get(i));
                } else {
                    displayedValues[i] = durationPickerIntValues.get(i).toString();
                }
            } else {
                displayedValues[i] = durationPickerIntValues.get(i).toString();
            }

        }

        durationPicker = v.findViewById(R.id.durationPicker);
        // Keeps the wheel from wrapping from the last entry back to the first.
        durationPicker.setWrapSelectorWheel(false);
        durationPicker.setOnValueChangedListener(this);
        durationPicker.setOnScrollListener(this);
        // Labels go in before the range is widened, so every position the wheel can reach already
        // has a label.
        durationPicker.setDisplayedValues(displayedValues);
        durationPicker.setMaxValue(durationPickerIntValues.size() - 1);
        durationPicker.setMinValue(0);
        // Opens at the passed starting position.
        durationPicker.setValue(selectedIndex);
        AppUtil.setNumberPickerTextColor(durationPicker, R.color.black_secondary);
        AppUtil.setDividerColor(durationPicker, (ColorDrawable) ResourcesCompat.getDrawable(this.getResources(), R.color.colorPrimary,null));

        // A null or empty title keeps whatever text the layout gives the title view.
        if(this.titleText != null && !this.titleText.isEmpty())
        {
            titleTextView.setText(this.titleText);
        }

        Button cancelButton = v.findViewById(R.id.dialogCancelButton);
        // Cancel closes the dialog without calling the listener.
        cancelButton.setOnClickListener(view -> dismiss());

        Button okButton = v.findViewById(R.id.dialogOKButton);
        okButton.setOnClickListener(view -> {
            // Returns the integer at the last recorded position, not its label, together with the
            // starting index and the caller id, then closes the dialog.
            dialogInterface.onReturnNumber(this, durationPickerIntValues.get(durationPickerSelectedIndex), selectedIndex, fragmentId);
            dismiss();
        });

        return v;
    }

    /**
     * A value of 0 means no end date, 1 gives the singular unit and larger values the plural, e.g.
     * 4 gives "4 Months". Negative values give an empty string.
     */
    public String getWhenMonthlyString(int value) {
        String whenString = "";
        if (value == 0) {
            whenString = "No end date";
        } else if (value >= 1) {
            if (value == 1) {
                whenString = value + " Month";
            } else {
                whenString = value + " Months";
            }
        }

        return whenString;
    }

    /**
     * Same rules as the monthly label, with years as the unit.
     */
    public String getWhenYearlyString(int value) {
        String whenString = "";
        if (value == 0) {
            whenString = "No end date";
        } else if (value >= 1) {
            if (value == 1) {
                whenString = value + " Year";
            } else {
                whenString = value + " Years";
            }
        }

        return whenString;
    }

    /**
     * Same rules as the monthly label, with weeks as the unit.
     */
    public String getWhenWeeklyString(int value) {
        String whenString = "";
        if (value == 0) {
            whenString = "No end date";
        } else if (value >= 1) {
            if (value == 1) {
                whenString = value + " Week";
            } else {
                whenString = value + " Weeks";
            }
        }

        return whenString;
    }

    /**
     * Each step is two weeks, so 5 gives "10 Weeks"; 0 gives no end date and negative values an
     * empty string.
     */
    public String getWhenBiweeklyString(int value) {
        String whenString = "";
        if (value == 0) {
            whenString = "No end date";
        } else if (value >= 1) {
            whenString = (value * 2) + " Weeks";
        }

        return whenString;
    }

    /**
     * Each step is 30 days, e.g. 2 gives "60 Days".
     */
    public String getWhenThirtyDaysString(int value) {
        String whenString = "";
        if (value == 0) {
            whenString = "No end date";
        } else if (value >= 1) {
            whenString = (value * 30) + " Days";
        }

        return whenString;
    }

    /**
     * Each step is 60 days, e.g. 3 gives "180 Days".
     */
    public String getWhenSixtyDaysString(int value) {
        String whenString = "";
        if (value == 0) {
            whenString = "No end date";
        } else if (value >= 1) {
            whenString = (value * 60) + " Days";
        }

        return whenString;
    }

    /**
     * Each step is 90 days, e.g. 2 gives "180 Days".
     */
    public String getWhenNinetyDaysString(int value) {
        String whenString = "";
        if (value == 0) {
            whenString = "No end date";
        } else if (value >= 1) {
            whenString = (value * 90) + " Days";
        }

        return whenString;
    }

    /**
     * Each step is three months and the unit is always plural, e.g. 1 gives "3 Months".
     */
    public String getWhenQuarterlyString(int value) {
        String whenString = "";
        if (value == 0) {
            whenString = "No end date";
        } else if (value >= 1) {
            whenString = (value * 3) + " Months";
        }

        return whenString;
    }

    /**
     * Each step is six months, e.g. 2 gives "12 Months".
     */
    public String getWhenBiannualString(int value) {
        String whenString = "";
        if (value == 0) {
            whenString = "No end date";
        } else if (value >= 1) {
            whenString = (value * 6) + " Months";
        }

        return whenString;
    }
}
