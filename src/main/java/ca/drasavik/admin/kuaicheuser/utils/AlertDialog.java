/*
 * Inflates a one-button message layout into a title-less Dialog and lets callers fill in the text
 * and button before showing it. Only builder sets the view fields, so it must run first.
 */
package ca.drasavik.admin.kuaicheuser.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import ca.drasavik.admin.kuaicheuser.R;

/**
 * Message dialog with one button, set up by chaining:
 * new AlertDialog(context).builder().setMsg(..).setPositiveButton(..).show().
 */
public class AlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView txt_msg;
    private Button btn_pos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds the dialog and its view; call before the setters.
     */
    public AlertDialog builder() {
        // With a null parent, the root's layout parameters are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
        txt_msg = view.findViewById(R.id.txt_msg);
        btn_pos = view.findViewById(R.id.btn_pos);
        dialog = new Dialog(context);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return this;
    }

    /**
     * Throws NullPointerException if builder has not run, as txt_msg is then still null.
     */
    public AlertDialog setMsg(String msg) {
        txt_msg.setText(msg);
        return this;
    }

    /**
     * The button closes the dialog, then runs the listener.
     */
    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        btn_pos.setText(text);
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A null listener makes this line throw on click, after the dialog has already
                // been dismissed.
                listener.onClick(v);
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
