package com.daldavel.hub.activity;

final class ChangeAvatarRefreshRunnable implements Runnable
{
    private ActivityMyInfo owner;
    
    ChangeAvatarRefreshRunnable(ActivityMyInfo owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        if (HubConstant.isShowChangeAvatarActionSheet)
        {
            HubConstant.isShowChangeAvatarActionSheet = false;
            owner.clickEditPublicAvatar(owner.getWindow().getDecorView());
        }
        
        owner.gameListAdapter.notifyDataSetChanged();
        owner.infoListAdapter.notifyDataSetChanged();
    }
}
