/*
 * Runs the action of the entry whose array index matches the clicked row. The array order must
 * therefore match the list's row order.
 */
package com.daldavel.hub.activity;

import android.view.View;
import android.widget.AdapterView;

final class EntryArrayItemClickListener implements AdapterView.OnItemClickListener {
    private final ActivitySearchFriends.Entry[] entries;
    
    EntryArrayItemClickListener(ActivitySearchFriends activitySearchFriends, ActivitySearchFriends.Entry[] entries) {
        
        this.entries = entries;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> a, View v, int position, long id) {
        // A position past the end of the array throws ArrayIndexOutOfBoundsException, and this
        // method does not catch it.
        this.entries[position].run();
    }
}
