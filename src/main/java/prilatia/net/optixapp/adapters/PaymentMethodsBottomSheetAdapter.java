/*
 * Turns a list of integer action codes into text rows for a payment method's action sheet. Code 2
 * reads as validate, 1 as set default, and any other value as delete. getItem returns the raw code
 * so a click handler can act on it.
 */
package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import prilatia.net.optixapp.R;

/**
 * The actions of the payment method sheet, one row per code: 2 validate, 1 set as default,
 * 0 delete (in red).
 */
public class PaymentMethodsBottomSheetAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final ArrayList<Integer> codes;

    public PaymentMethodsBottomSheetAdapter(Context context, ArrayList<Integer> codes) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.codes = codes;
    }

    @Override
    public int getCount() {
        return codes.size();
    }

    @Override
    public Integer getItem(int position) {
        return codes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // One layout serves every row, so any recycled view fits.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_w_title, parent, false);
        TextView titleTextView = view.findViewById(R.id.titleTextView);
        int code = codes.get(position);
        if (code == 2) {
            titleTextView.setText(R.string.PaymentMethods_validate);
        } else if (code == 1) {
            titleTextView.setText(R.string.PaymentMethods_set_default);
        } else {
            titleTextView.setText(R.string.PaymentMethods_delete);
        }
        // The colour is set on every bind, so a recycled row that showed delete in red goes back
        // to the primary text colour.
        titleTextView.setTextColor(ContextCompat.getColor(context, code == 0 ? R.color.alert_red : R.color.black_primary));
        return view;
    }
}
