/*
 * Looks up three LinearLayout sections of an ActivityMyInfo screen through its window's decor
 * view, stores them in the activity's topLayout, middleLayout and bottomLayout fields, and makes
 * each one it finds visible.
 */
package com.daldavel.hub.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.daldavel.hub.api.resource.Resource;

final class ApplyProfileImages implements Runnable
{
    private ActivityMyInfo owner;
    
    ApplyProfileImages(ActivityMyInfo owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        // Each lookup result is stored even when null, so the field becomes null if the id is
        // absent from the current layout; the null check guards only the visibility call.
        owner.topLayout = ((LinearLayout) owner.getWindow().getDecorView()
                .findViewById(Resource.R("R.id.avartar_myinfo_cells")));
        if (owner.topLayout != null)
            owner.topLayout.setVisibility(View.VISIBLE);
        
        owner.middleLayout = ((LinearLayout) owner.getWindow().getDecorView()
                .findViewById(Resource.R("R.id.auth_myinfo_cells")));
        if (owner.middleLayout != null)
            owner.middleLayout.setVisibility(View.VISIBLE);
        
        owner.bottomLayout = ((LinearLayout) owner.getWindow().getDecorView()
                .findViewById(Resource.R("R.id.profileList_myinfo_cells")));
        if (owner.bottomLayout != null)
            owner.bottomLayout.setVisibility(View.VISIBLE);
    }
}
