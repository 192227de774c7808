/*
 * No-op Facebook.DialogListener: each of the four callbacks has an empty body, so it can be passed
 * wherever a dialog listener is required but no reaction to the outcome is wanted.
 */
package com.daldavel.hub.activity;

import android.os.Bundle;

import com.daldavel.hub.facebook.DialogError;
import com.daldavel.hub.facebook.Facebook;
import com.daldavel.hub.facebook.FacebookError;

final class EmptyDialogListener implements Facebook.DialogListener {
    // Interface methods ------------------------------------------------------------------
    @Override
    public final void onFacebookError(FacebookError error) {}

    @Override
    public final void onError(DialogError error) {}

    @Override
    public final void onComplete(Bundle values) {}

    @Override
    public final void onCancel() {}
}
