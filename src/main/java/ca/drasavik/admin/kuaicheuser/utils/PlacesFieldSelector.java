package ca.drasavik.admin.kuaicheuser.utils;

import com.google.android.libraries.places.api.model.Place;

import java.util.Arrays;
import java.util.List;

/**
 * The place fields the address search asks the Places picker to return.
 */
public class PlacesFieldSelector {

    public List<Place.Field> getAllFields() {
        return Arrays.asList(Place.Field.values());
    }
}
