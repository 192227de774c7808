/*
 * Receives the contacts query result. A nonzero errno stores the text Error!! in
 * MainActivity.Contacts and calls ContactsCallback(0); otherwise the raw JSON is stored and
 * ContactsCallback(1) is called.
 */
package com.daldavel.jump;

import com.qihoo.gamecenter.sdk.protocols.IDispatcherCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ContactsDispatcherCallback implements IDispatcherCallback {
    final ContactsRunnable outer;

    ContactsDispatcherCallback(ContactsRunnable outer) {
      this.outer = outer;
    }

    @Override
    public void onFinished(String data) {
      try {
        JSONObject dataJsonObj = new JSONObject(data);
        int error = dataJsonObj.getInt("errno");
        if (error != 0) {
        	MainActivity.Contacts = "Error!!";
        	MainActivity.ContactsCallback(0);
        }
        else {
        	MainActivity.Contacts = data;
        	MainActivity.ContactsCallback(1);
        }
        
        System.out.println("mmmmmmdata_:" + MainActivity.Contacts);
      } catch (JSONException e) {
        // Unparsable data or a missing errno ends here without any callback.
        e.printStackTrace();
      }
    }
}
