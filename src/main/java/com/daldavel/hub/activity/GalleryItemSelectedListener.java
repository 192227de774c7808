/*
 * Keeps the games gallery's selection inside a middle band of positions by jumping it there
 * whenever the selected position falls near either end.
 */
package com.daldavel.hub.activity;

import android.view.View;
import android.widget.AdapterView;

final class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {

    private ActivityGames games;

    GalleryItemSelectedListener(ActivityGames games) {
        this.games = games;
    }
    
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int curPage = position;
        int total = this.games.galleryAdapter.listData.size();
        try {
            this.games.galleryView.selectedPosition = curPage;
            if (curPage < total) {
                // A position below total jumps forward by total times 100: with 5 games, selecting
                // 3 jumps to 503.
                this.games.galleryView.setSelection(total * 100 + curPage, true);
            } else if (curPage >= total * 90) {
                // At or past total times 90 the position drops back by that amount: with 5 games,
                // 460 becomes 10.
                this.games.galleryView.setSelection(curPage - total * 90, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // If the jump throws ArrayIndexOutOfBoundsException, it is ignored and no further
            // change is made.
            ;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        
    }

}
