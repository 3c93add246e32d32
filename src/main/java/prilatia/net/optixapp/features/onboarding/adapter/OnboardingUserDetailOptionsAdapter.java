/*
 * Shows a list of PropertyItem entries as text-input rows. getItemViewType maps each item's input
 * type to a view-type code, onCreateViewHolder turns that code into a holder subclass that sets
 * the keyboard type, and onBindViewHolder fills the hint, the saved value and the focus or click
 * handling. Taps on date rows are passed to the hosting fragment through ProfileOptionEvents.
 */
package prilatia.net.optixapp.features.onboarding.adapter;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.adapters.PropertyItem;
import prilatia.net.optixapp.dataModels.PropertyOption;

public class OnboardingUserDetailOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Held by reference, not copied, so the caller's later edits show up once the adapter is
     * notified.
     */
    private final List<PropertyItem> mPropertyItemsList;
    private final ProfileOptionEvents delegate;
    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder; they only need to differ
     * from each other.
     */
    private final int ONE_LINE_TEXT_INPUT = 0;
    private final int PHONE_NUMBER_INPUT = 1;
    private final int DATE_SELECTION_INPUT = 2;
    private final int NUMBER_INPUT = 3;
    private final int EMAIL_INPUT = 4;

    /**
     * The fragment must implement ProfileOptionEvents or the cast throws ClassCastException; the
     * context it has at this point is used for every later inflation.
     */
    public OnboardingUserDetailOptionsAdapter(@NonNull Fragment fragment,
              @NonNull List<PropertyItem> propertyItemsList) {
        inflater = LayoutInflater.from(fragment.getContext());
        mPropertyItemsList = propertyItemsList;
        delegate = (ProfileOptionEvents) fragment;
    }

    /**
     * Returns null instead of throwing when position is outside 0..size-1.
     */
    @Nullable
    public Object getItemAt(int position) {
        try {
            return mPropertyItemsList.get(position);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return mPropertyItemsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type inflates the same layout and only the holder class differs. getItemViewType
        // returns just these five codes, so the last branch is reached only if that mapping gains
        // a new value.
        if (viewType == ONE_LINE_TEXT_INPUT) {
            return new SingleLineCellViewHolder(inflater.inflate(R.layout.list_item_w_text_input, parent, false));
        } else if (viewType == PHONE_NUMBER_INPUT) {
            return new PhoneCellViewHolder(inflater.inflate(R.layout.list_item_w_text_input, parent, false));
        } else if (viewType == DATE_SELECTION_INPUT) {
            return new DateCellViewHolder(inflater.inflate(R.layout.list_item_w_text_input, parent, false));
        } else if (viewType == NUMBER_INPUT) {
            return new NumberCellViewHolder(inflater.inflate(R.layout.list_item_w_text_input, parent, false));
        } else if (viewType == EMAIL_INPUT) {
            return new EmailCellViewHolder(inflater.inflate(R.layout.list_item_w_text_input, parent, false));
        } else {
            throw new IllegalArgumentException("Unknown item view type");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder from onCreateViewHolder extends SingleLineCellViewHolder, so this branch
        // covers all rows.
        if (holder instanceof SingleLineCellViewHolder) {
            final SingleLineCellViewHolder singleLineHolder = (SingleLineCellViewHolder) holder;
            final PropertyItem item = mPropertyItemsList.get(singleLineHolder.getAdapterPosition());
            // Holders are recycled, so helper text and field text left by an earlier row are reset
            // on each bind.
            singleLineHolder.textFieldLayout.setHelperText("");
            singleLineHolder.textFieldLayout.setHint(item.getTitle());
            // A saved value is shown only if there is a selection, the option found through the
            // first selected entry has a non-empty value, and no placeholder is in use. If that
            // option's value is "42", the field shows 42; with no selection it is cleared.
            if(item.getSelectedOptions().size() != 0 && !item.getPropertyOptions().get(item.getSelectedOptions().get(0)).getValue().isEmpty() && !item.getUsingPlaceHolder()) {
                singleLineHolder.textField.setText(item.getPropertyOptions().get(item.getSelectedOptions().get(0)).getValue());
            } else {
                singleLineHolder.textField.setText("");
            }

            if(holder instanceof DateCellViewHolder) {
                // Date fields are not typed into; clicks are passed on to the delegate
                singleLineHolder.textField.setClickable(false);
                singleLineHolder.textFieldLayout.setClickable(false);
                singleLineHolder.textField.setFocusable(false);
                singleLineHolder.textFieldLayout.setFocusable(false);
                // Setting a click listener makes the field clickable again after
                // setClickable(false), so taps still arrive while the non-focusable field keeps
                // the keyboard closed.
                singleLineHolder.textField.setOnClickListener(view -> delegate.onOptionItemClicked(item, singleLineHolder.textField));
            } else {
                // The subtitle shows as helper text only while the field has focus.
                singleLineHolder.textField.setOnFocusChangeListener((view, hasFocus) -> {
                        if(hasFocus) {
                            ((SingleLineCellViewHolder) singleLineHolder).textFieldLayout.setHelperText(item.getSubtitle());
                        } else {
                            ((SingleLineCellViewHolder) singleLineHolder).textFieldLayout.setHelperText("");
                        }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any input type other than TEL, DATE, NUMBER or EMAIL gets the plain one-line row.
        PropertyItem item = mPropertyItemsList.get(position);
        switch (item.getInputType()) {
            case TEL:
                return PHONE_NUMBER_INPUT;
            case DATE:
                return DATE_SELECTION_INPUT;
            case NUMBER:
                return NUMBER_INPUT;
            case EMAIL:
                return EMAIL_INPUT;
            default:
                return ONE_LINE_TEXT_INPUT;
        }
    }

    public interface ProfileOptionEvents {
        void onOptionItemClicked(@NonNull PropertyItem selectedItem, @NonNull TextInputEditText textInput);
    }

    /**
     * Subclasses run this constructor first, then replace the plain text input type with their
     * own.
     */
    static class SingleLineCellViewHolder extends RecyclerView.ViewHolder {
        final TextInputLayout textFieldLayout;
        final TextInputEditText textField;
        public SingleLineCellViewHolder(@NonNull View view) {
            super(view);
            textFieldLayout = view.findViewById(R.id.textFieldLayout);
            textField = view.findViewById(R.id.textField);
            textField.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    static class PhoneCellViewHolder extends SingleLineCellViewHolder {
        public PhoneCellViewHolder(@NonNull View view) {
            super(view);
            textField.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    static class EmailCellViewHolder extends SingleLineCellViewHolder {
        public EmailCellViewHolder(@NonNull View view) {
            super(view);
            textField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
    }

    static class NumberCellViewHolder extends SingleLineCellViewHolder {
        public NumberCellViewHolder(@NonNull View view) {
            super(view);
            textField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    /**
     * These fields hide the base-class ones but come from the same view IDs, so both refer to the
     * same widgets.
     */
    static class DateCellViewHolder extends SingleLineCellViewHolder {
        final TextInputLayout textFieldLayout;
        final TextInputEditText textField;
        public DateCellViewHolder(@NonNull View view) {
            super(view);
            textFieldLayout = view.findViewById(R.id.textFieldLayout);
            textField = view.findViewById(R.id.textField);
            textField.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }
}
