/*
 * Handles a pick in the account authorization dialog. It closes the dialog, stores the picked
 * option as a string code on the owning edit screen, then sets that screen's label and flipper to
 * match. Choices 0, 1 and 2 map to the everyone, friends-only and none texts and to the flipper
 * child with the same index.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;

import com.daldavel.hub.api.resource.Resource;

final class AccountAuthDialogClickListener implements DialogInterface.OnClickListener {
    private ActivityAccountEditAuth auth;

    AccountAuthDialogClickListener(ActivityAccountEditAuth auth) {
        this.auth = auth;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Any other index leaves authValue unchanged, so the value already stored is applied again
        // below.
        switch(which)
        {
            case 0:
                this.auth.authValue = "0";
                break;
            case 1:
                this.auth.authValue = "1";
                break;
            case 2:
                this.auth.authValue = "2";
                break;
            default:
                break;
        }
        
        // A stored code other than "0", "1" or "2" matches no branch and leaves the label and
        // flipper as they are.
        if (this.auth.authValue != null) {
            
            if(this.auth.authValue.equals("0")) {
                this.auth.authText.setText(this.auth.getString(Resource.R("R.string.HUB_ACCOUNTEDIT_AUTH_TEXT_EVERYONE")));
                this.auth.authFlipper.setDisplayedChild(0);
                this.auth.authValue = "0";
            } else if(this.auth.authValue.equals("1")) {
                this.auth.authText.setText(this.auth.getString(Resource.R("R.string.HUB_ACCOUNTEDIT_AUTH_TEXT_FRIENDONLY")));
                this.auth.authFlipper.setDisplayedChild(1);
                this.auth.authValue = "1";
            } else if(this.auth.authValue.equals("2")) {
                this.auth.authText.setText(this.auth.getString(Resource.R("R.string.HUB_ACCOUNTEDIT_AUTH_TEXT_NONE")));
                this.auth.authFlipper.setDisplayedChild(2);
                this.auth.authValue = "2";
            }
        }
        else {
            // With no value stored yet, the screen falls back to the everyone option and stores
            // code "0", so later reads find a value.
            this.auth.authText.setText(this.auth.getString(Resource.R("R.string.HUB_ACCOUNTEDIT_AUTH_TEXT_EVERYONE")));
            this.auth.authFlipper.setDisplayedChild(0);
            this.auth.authValue = "0";
        }
    }
}
