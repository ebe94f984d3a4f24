/*
 * Turns each Coupon into one row_coupon row: discount after a dollar sign, code, expiry date after
 * "Valid: " and a validity label. A row is inflated only when none is recycled, and every field is
 * rewritten each time.
 */
package ca.drasavik.admin.kuaicheuser.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ca.drasavik.admin.kuaicheuser.Bean.Coupon;
import ca.drasavik.admin.kuaicheuser.R;

/**
 * Coupon rows: discount, code, expiry date and whether the server says it can still be used.
 */
public class CouponsAdapter extends ArrayAdapter<Coupon> {

    public CouponsAdapter(Context context, List<Coupon> coupons) {
        super(context, 0, coupons);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.row_coupon, parent, false);
        }
        // Only a valid of exactly "1" reads Valid; "0", any other text or null reads Not valid,
        // because the literal calls equals.
        Coupon coupon = getItem(position);
        ((TextView) view.findViewById(R.id.couponDiscount)).setText("$" + coupon.getDiscount());
        ((TextView) view.findViewById(R.id.couponText)).setText(coupon.getCouponCode());
        ((TextView) view.findViewById(R.id.couponExpDate)).setText("Valid: " + coupon.getExpDate());
        ((TextView) view.findViewById(R.id.couponValid)).setText("1".equals(coupon.getValid()) ? "Valid" : "Not valid");
        return view;
    }
}
