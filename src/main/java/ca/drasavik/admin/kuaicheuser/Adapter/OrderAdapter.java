package ca.drasavik.admin.kuaicheuser.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ca.drasavik.admin.kuaicheuser.Bean.Order;
import ca.drasavik.admin.kuaicheuser.R;

/**
 * Order rows: number, status text, date, total and the two addresses. A booking shows its
 * booked time, any other order its creation time. Built on the activity's own list, so clear()
 * empties that list before the activity refills it.
 */
public class OrderAdapter extends ArrayAdapter<Order> {

    public OrderAdapter(Context context, List<Order> orders) {
        super(context, 0, orders);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.row_order, parent, false);
        }
        Order order = getItem(position);
        String date = order.getBookDateTime().isEmpty() ? order.getCreateDateTime() : order.getBookDateTime();
        ((TextView) view.findViewById(R.id.orderNumberText)).setText(order.getOrderNumber());
        ((TextView) view.findViewById(R.id.orderStatusText)).setText(order.getOrderStatusText());
        ((TextView) view.findViewById(R.id.orderDate)).setText(date);
        ((TextView) view.findViewById(R.id.orderMoney)).setText("$" + order.getTotalMoney());
        ((TextView) view.findViewById(R.id.orderFrom)).setText("From: " + order.getFromAddress());
        ((TextView) view.findViewById(R.id.orderTo)).setText("To: " + order.getToAddress());
        return view;
    }
}
