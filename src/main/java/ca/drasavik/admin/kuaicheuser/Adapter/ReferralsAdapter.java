/*
 * Lists the people the passenger referred: each Referral fills one row_referral row with its
 * phone, its status text and its amount after a dollar sign. A row is inflated only when the list
 * hands over no recycled one, and all three texts are rewritten each time.
 */
package ca.drasavik.admin.kuaicheuser.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ca.drasavik.admin.kuaicheuser.Bean.Referral;
import ca.drasavik.admin.kuaicheuser.R;

/**
 * Referral rows: the referred phone, its status and the reward amount.
 */
public class ReferralsAdapter extends ArrayAdapter<Referral> {

    public ReferralsAdapter(Context context, List<Referral> referrals) {
        super(context, 0, referrals);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.row_referral, parent, false);
        }
        // Phone and status are shown exactly as the server sent them.
        Referral referral = getItem(position);
        ((TextView) view.findViewById(R.id.referralPhone)).setText(referral.getPhone());
        ((TextView) view.findViewById(R.id.referralStatus)).setText(referral.getStatus());
        ((TextView) view.findViewById(R.id.referralAmount)).setText("$" + referral.getAmount());
        return view;
    }
}
