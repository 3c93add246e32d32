/*
 * Bottom sheet that lists the actions for one payment method and reports the chosen action to the
 * host activity. newInstance stores the card's name, subtitle, image id and default and verified
 * flags in the arguments bundle, and onCreate reads them back. onCreateView then builds the action
 * list from the two flags. A tap sends the matching ButtonClicked to the host through
 * BottomSheetDialogFragmentInterface and dismisses the sheet.
 */
package prilatia.net.optixapp.features.payments.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.adapters.PaymentMethodsBottomSheetAdapter;
import prilatia.net.optixapp.widgets.bottomSheets.GenericBottomSheetDialogFragment;

public class PaymentMethodBottomSheetFragment extends GenericBottomSheetDialogFragment {

    String mName, mSubtitle;
    /**
     * These defaults (-1 and false) remain only when the fragment has no arguments, since
     * newInstance always sets all five keys.
     */
    int id = -1;
    boolean defaultCard = false;
    boolean isVerified = false;
    ArrayList<Integer> list = new ArrayList<>();
    private BottomSheetDialogFragmentInterface dialogInterface;

    public static PaymentMethodBottomSheetFragment newInstance(String name, String subTitle, int id, boolean defaultCard, boolean isVerified) {
        PaymentMethodBottomSheetFragment f = new PaymentMethodBottomSheetFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("subtitle", subTitle);
        args.putInt("id", id);
        args.putBoolean("defaultCard", defaultCard);
        args.putBoolean("isVerified", isVerified);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        // The host activity must implement BottomSheetDialogFragmentInterface; otherwise this cast
        // throws ClassCastException as the fragment attaches.
        dialogInterface = (BottomSheetDialogFragmentInterface)activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys must match the ones written in newInstance. A missing key gives null for the
        // strings and 0 or false for the int and booleans.
        if (getArguments() != null) {
            mName = getArguments().getString("name");
            mSubtitle = getArguments().getString("subtitle");
            id = getArguments().getInt("id");
            defaultCard = getArguments().getBoolean("defaultCard");
            isVerified = getArguments().getBoolean("isVerified");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_payment_methods, container, false);

        TextView paymentNameTextView = (TextView) view.findViewById(R.id.paymentNameTextView);
        paymentNameTextView.setText(mName);
        TextView paymentIdTextView = (TextView) view.findViewById(R.id.paymentIdTextView);
        paymentIdTextView.setText(mSubtitle);
        ImageView editImageView = (ImageView) view.findViewById(R.id.editImageView);
        // Only a positive id is used as the edit image's drawable resource, so the default -1
        // leaves the image from the layout.
        if (id > 0) {
            editImageView.setImageResource(id);
        }
        // Action codes in display order: 2 (validate) only for an unverified card, 1 (set default)
        // only for a non-default card, and 0 (delete) always last. A verified card that is not the
        // default gives [1, 0].
        list = new ArrayList<>();
        if (!isVerified)
        list.add(2);

        if (!defaultCard)
            list.add(1);

        list.add(0);

        ListView listView = (ListView) view.findViewById(R.id.listView);
        PaymentMethodsBottomSheetAdapter paymentMethodsBottomSheetAdapter = new PaymentMethodsBottomSheetAdapter(getContext(), list);
        listView.setAdapter(paymentMethodsBottomSheetAdapter);
        listView.setOnItemClickListener(((adapterView, view1, i, l) -> {

            // Each code matches exactly one check, so each tap fires one callback and then
            // dismisses the sheet.
            if(list.get(i) == 2) dialogInterface.onReturnButton(this, ButtonClicked.ValidateButton);

            if(list.get(i) == 1) dialogInterface.onReturnButton(this, ButtonClicked.SetDefaultButton);

            if(list.get(i) == 0)   dialogInterface.onReturnButton(this, ButtonClicked.DeleteButton);
            dismiss();

        }));

        return view;
    }

    public interface BottomSheetDialogFragmentInterface {
        void onReturnButton(PaymentMethodBottomSheetFragment dialog, ButtonClicked buttonClicked);
    }

    public enum ButtonClicked {
        DeleteButton,
        SetDefaultButton,
        ValidateButton
    }

}
