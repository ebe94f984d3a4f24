// Stand-in for the MMLoading widget (not served by any registry): a small dialog with a message.
package com.mumu.loading;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class MMLoading extends Dialog {

    MMLoading(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message = "";
        private boolean cancelable = true;
        private boolean cancelOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public MMLoading create() {
            MMLoading loading = new MMLoading(context);
            TextView text = new TextView(context);
            text.setText(message);
            text.setPadding(48, 48, 48, 48);
            loading.setContentView(text);
            loading.setCancelable(cancelable);
            loading.setCanceledOnTouchOutside(cancelOutside);
            return loading;
        }
    }
}
