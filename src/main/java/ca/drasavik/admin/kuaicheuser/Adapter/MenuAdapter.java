/*
 * Shows plain strings: ArrayAdapter inflates row_menu for each row and puts each title's toString
 * into its menuTitle text view.
 */
package ca.drasavik.admin.kuaicheuser.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import ca.drasavik.admin.kuaicheuser.R;

/**
 * Menu rows: one title each.
 */
public class MenuAdapter extends ArrayAdapter<String> {

    public MenuAdapter(Context context, List<String> titles) {
        super(context, R.layout.row_menu, R.id.menuTitle, titles);
    }
}
