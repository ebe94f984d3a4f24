/*
 * Fills each row of the ride-cash history from one Ridecash: getView inflates row_ridecash only
 * when no recycled row is given, then writes the movement type, its date text and the amount after
 * a dollar sign, e.g. "5.00" shows as $5.00.
 */
package ca.drasavik.admin.kuaicheuser.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ca.drasavik.admin.kuaicheuser.Bean.Ridecash;
import ca.drasavik.admin.kuaicheuser.R;

/**
 * Ride-cash history rows: type, date and amount of each movement.
 */
public class RidecashAdapter extends ArrayAdapter<Ridecash> {

    public RidecashAdapter(Context context, List<Ridecash> ridecashes) {
        // Resource 0 is passed because getView inflates the row itself.
        super(context, 0, ridecashes);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.row_ridecash, parent, false);
        }
        Ridecash ridecash = getItem(position);
        ((TextView) view.findViewById(R.id.cashType)).setText(ridecash.getCashType());
        ((TextView) view.findViewById(R.id.cashDate)).setText(ridecash.getDateText());
        ((TextView) view.findViewById(R.id.cashAmount)).setText("$" + ridecash.getAmount());
        return view;
    }
}
