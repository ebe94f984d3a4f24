package ca.drasavik.admin.kuaicheuser.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ca.drasavik.admin.kuaicheuser.Bean.HotspotsAddress;
import ca.drasavik.admin.kuaicheuser.R;

/**
 * Address rows of the address picker. Built on the activity's own list, so clear() empties that
 * list before the activity refills it. Search results have no name and no city; those lines are
 * hidden when empty.
 */
public class HotspotsAdapter extends ArrayAdapter<HotspotsAddress> {

    public HotspotsAdapter(Context context, ArrayList<HotspotsAddress> addresses) {
        super(context, 0, addresses);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.row_hotspot, parent, false);
        }
        HotspotsAddress address = getItem(position);
        showText(view, R.id.hotspotName, address.getName());
        showText(view, R.id.hotspotAddress, address.getAddress());
        showText(view, R.id.hotspotCity, address.getCity());
        return view;
    }

    private static void showText(View row, int id, String text) {
        TextView view = (TextView) row.findViewById(id);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
