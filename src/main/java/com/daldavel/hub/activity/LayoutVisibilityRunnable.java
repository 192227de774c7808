package com.daldavel.hub.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.daldavel.hub.api.resource.Resource;

final class LayoutVisibilityRunnable implements Runnable
{
    private ActivityMyInfo owner;
    
    LayoutVisibilityRunnable(ActivityMyInfo owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.avatarCellsLayout = ((LinearLayout) owner.getWindow().getDecorView()
                .findViewById(Resource.R("R.id.avartar_myinfo_cells")));
        if (owner.avatarCellsLayout != null)
            owner.avatarCellsLayout.setVisibility(View.VISIBLE);
        
        owner.authCellsLayout = ((LinearLayout) owner.getWindow().getDecorView()
                .findViewById(Resource.R("R.id.auth_myinfo_cells")));
        if (owner.authCellsLayout != null)
            owner.authCellsLayout.setVisibility(View.VISIBLE);
        
        owner.profileListCellsLayout = ((LinearLayout) owner.getWindow().getDecorView()
                .findViewById(Resource.R("R.id.profileList_myinfo_cells")));
        if (owner.profileListCellsLayout != null)
            owner.profileListCellsLayout.setVisibility(View.VISIBLE);
    }
}
