/*
 * Shows a dialog of three fixed message options each time a direct message row is tapped.
 * MessageOptionsDialogListener handles the choice.
 */
package com.daldavel.hub.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

final class MessageOptionsClickListener implements AdapterView.OnItemClickListener
{
    final ActivityDirectMessage owner;
    
    MessageOptionsClickListener(ActivityDirectMessage owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        String[] dialogItem = new String[] {"이친구의홈으로", "편지보내기", "지우기"};
        ArrayAdapter<String> dialogAdapter = new ArrayAdapter<String>(owner,
                android.R.layout.select_dialog_item, dialogItem);
        AlertDialog.Builder msgDialogBuilder = new AlertDialog.Builder(
                owner);
        // Passing -1 as the checked item leaves no option preselected. A new dialog is built on
        // every tap.
        msgDialogBuilder.setSingleChoiceItems(dialogAdapter, -1,
                new MessageOptionsDialogListener(this));
        msgDialogBuilder.create().show();
    }
}
