/*
 * Closes the progress dialog and shows the message part of the invite result as a toast.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.internal.UIAssistance;
import com.daldavel.hub.util.Util;

import java.util.HashMap;

final class ResultMessageToastRunnable implements Runnable
{
    private InviteFriendRunnable owner;
    private final HashMap resultMap;
    
    ResultMessageToastRunnable(InviteFriendRunnable owner, HashMap resultMap)
    {
        this.owner = owner;
        this.resultMap = resultMap;
    }

    @Override
    public final void run()
    {
        // Splits resultmsg on | and takes the second token, so "a|b" shows b; a value without |
        // leaves fewer than two tokens for get(1).
        String retMessage = Util.stringToArrayListByToken((String) this.resultMap.get("resultmsg"), "|").get(1);
        UIAssistance.dismissProgressDialog();
        UIAssistance.showToast(this.owner.activity, retMessage);
    }
}
