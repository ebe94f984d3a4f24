package ca.drasavik.admin.kuaicheuser.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import ca.drasavik.admin.kuaicheuser.Bean.Points;
import ca.drasavik.admin.kuaicheuser.R;

/**
 * Gift rows: photo, name and the points it costs. An empty photo URL leaves the grey box.
 */
public class PointsAdapter extends ArrayAdapter<Points> {

    public PointsAdapter(Context context, List<Points> points) {
        super(context, 0, points);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.row_points, parent, false);
        }
        Points gift = getItem(position);
        ((TextView) view.findViewById(R.id.giftName)).setText(gift.getName());
        ((TextView) view.findViewById(R.id.giftPoints)).setText(gift.getPoints() + " points");
        ImageView photo = (ImageView) view.findViewById(R.id.giftPhoto);
        // A null path loads nothing and clears what a recycled row showed.
        Picasso.with(getContext()).load(gift.getPhoto().isEmpty() ? null : gift.getPhoto()).into(photo);
        return view;
    }
}
