/*
 * Renders the saved-card list: each row shows the card's last four digits behind a masked prefix
 * and is marked selected when they equal the shared Global.last4. Selection lives only in that
 * static field, so a row changes its look only when getView runs again for it.
 */
package ca.drasavik.admin.kuaicheuser.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ca.drasavik.admin.kuaicheuser.Bean.Card;
import ca.drasavik.admin.kuaicheuser.Global;
import ca.drasavik.admin.kuaicheuser.R;

/**
 * Saved card rows. The card whose last4 is Global.last4 (the one tapped last) is marked
 * selected; the payment screen re-notifies after each tap.
 */
public class CardsAdapter extends ArrayAdapter<Card> {

    public CardsAdapter(Context context, List<Card> cards) {
        super(context, 0, cards);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.row_card, parent, false);
        }
        Card card = getItem(position);
        ((TextView) view.findViewById(R.id.cardNumber)).setText("**** **** **** " + card.getLast4());
        // With Global.last4 at its empty default no card matches, so no row is selected.
        boolean selected = card.getLast4().equals(Global.last4);
        view.findViewById(R.id.cardSelected).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        // Both branches set a color, so a recycled row that was selected is reset to fully
        // transparent.
        view.setBackgroundColor(selected ? 0xFFE8F5E9 : 0x00000000);
        return view;
    }
}
