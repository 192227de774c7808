package com.daldavel.hub.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** The banner gallery of the Games tab; it remembers the selected banner to align on it again. */
public class MoreGamesGallery extends Gallery {
    int selectedPosition = 0;

    public MoreGamesGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void alignGallery() {
        setSelection(selectedPosition, false);
    }
}
