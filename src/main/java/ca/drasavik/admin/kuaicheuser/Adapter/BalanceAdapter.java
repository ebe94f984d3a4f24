/*
 * Fills each row of the balance history list from one Balance: getView inflates row_balance only
 * when the list hands over no recycled row, then writes the movement's type, date and amount into
 * that row's three text views, so a recycled row keeps nothing from the item it showed before.
 */
package ca.drasavik.admin.kuaicheuser.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ca.drasavik.admin.kuaicheuser.Bean.Balance;
import ca.drasavik.admin.kuaicheuser.R;

/**
 * Balance history rows: type, date and amount of each movement.
 */
public class BalanceAdapter extends ArrayAdapter<Balance> {

    public BalanceAdapter(Context context, List<Balance> balances) {
        // Resource 0 is passed because getView inflates row_balance itself and never uses a
        // default layout.
        super(context, 0, balances);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.row_balance, parent, false);
        }
        Balance balance = getItem(position);
        ((TextView) view.findViewById(R.id.balanceType)).setText(balance.getBalanceType());
        ((TextView) view.findViewById(R.id.balanceDate)).setText(balance.getBalanceDate());
        ((TextView) view.findViewById(R.id.balanceAmount)).setText("$" + balance.getBalance());
        return view;
    }
}
