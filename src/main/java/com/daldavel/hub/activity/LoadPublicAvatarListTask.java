/*
 * Fetches the public avatar list and builds one inflated cell with a subject label and a grid per
 * subject. The response map holds a keys list of subject names, each key naming its own list of
 * item maps. Each grid is added to the activity's list, and the cell is filled on the UI thread by
 * PubavatarGridRunnable.
 */
package com.daldavel.hub.activity;

import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.rosemary.RosemaryWSAuth;

import java.util.ArrayList;
import java.util.HashMap;

final class LoadPublicAvatarListTask implements Runnable {
    final MainHandlerPostRunnable owner;

    LoadPublicAvatarListTask(MainHandlerPostRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        HashMap<String, Object> item = new RosemaryWSAuth().getPublicAvatarList();
        // DismissProgressRunnable is posted right after the request returns, before the result is
        // checked.
        this.owner.activity.runOnUiThread(new DismissProgressRunnable(this));
        if(item.containsKey("keys")) {
            ArrayList<String> keys = (ArrayList<String>)item.get("keys");
            for(int i = 0; i < keys.size(); i++) {
                String subject = keys.get(i);
                LinearLayout v = (LinearLayout)LayoutInflater.from(this.owner.activity.getApplicationContext()).inflate(Resource.R("R.layout.hub_item_pubavatar_cell"), null);
                TextView tv = (TextView)v.findViewById(Resource.R("R.id.subject"));
                GridView grid = (GridView)v.findViewById(Resource.R("R.id.grid"));
                // Grids are added in keys order, so the activity's list lines up with the
                // subjects.
                this.owner.activity.avatarGridViews.add(grid);
                ArrayList<HashMap<String, Object>> items = (ArrayList<HashMap<String, Object>>)item.get(subject);
                for(int j = 0; j < items.size(); j++) {
                }
                this.owner.activity.runOnUiThread(new PubavatarGridRunnable(this, tv, subject, v, items, grid));
            }
        } else if(item.containsKey("errorcode") && item.containsKey("errormsg")) {
            // An error response closes the activity; a map with neither keys nor both error fields
            // does nothing.
            this.owner.activity.finish();
        }
    }
}
