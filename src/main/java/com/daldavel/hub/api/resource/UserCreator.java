/*
 * Recreates User objects from a Parcel by delegating to User's Parcel constructor and sizes typed
 * User arrays.
 */
package com.daldavel.hub.api.resource;

import android.os.Parcel;
import android.os.Parcelable;

final class UserCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel( Parcel source )
    {
        return new User( source );
    }

    @Override
    public final Object[] newArray( int size )
    {
        return new User[size];
    }
}
