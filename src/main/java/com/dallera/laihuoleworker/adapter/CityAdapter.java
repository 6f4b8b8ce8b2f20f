/*
 * Fills rows of a contact-style list with city names taken from each item's display text.
 */
package com.dallera.laihuoleworker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.widget.ContactItemInterface;
import com.dallera.laihuoleworker.widget.ContactListAdapter;

import java.util.List;

public class CityAdapter extends ContactListAdapter{
    public CityAdapter(Context context, int rowResource, List<ContactItemInterface> itemList) {
        super(context, rowResource, itemList);
    }

    /**
     * The cityName view is looked up inside infoRowContainer of the given row view, so the row
     * layout must nest it there.
     */
    @Override
    public void populateDataForRow(View parentView, ContactItemInterface item, int position) {
        View innerView = parentView.findViewById(R.id.infoRowContainer);
        TextView city = (TextView)innerView.findViewById(R.id.cityName);
        city.setText(item.getDisplayInfo());
    }
}
