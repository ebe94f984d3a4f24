// Stand-in for Google Places (not served by any registry): the intent to the search screen and
// the reading of its result.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public class Autocomplete {
    static final String EXTRA_ADDRESS = "places.address";
    static final String EXTRA_STATUS = "places.status";

    public static Place getPlaceFromIntent(Intent intent) {
        String address = intent.getStringExtra(EXTRA_ADDRESS);
        // Name and address both come from the typed text here; Places gives the place's own name.
        return new Place(address, address);
    }

    public static Status getStatusFromIntent(Intent intent) {
        return new Status(intent == null ? null : intent.getStringExtra(EXTRA_STATUS));
    }

    public static class IntentBuilder {
        private final AutocompleteActivityMode mode;

        /**
         * The field list is ignored here; Places returns only the listed fields.
         */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class).putExtra("places.mode", mode.name());
        }
    }
}
