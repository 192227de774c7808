/*
 * Shows the signed-in user's profile on one screen and sends each edit elsewhere. onCreate fills
 * the views from CSHubInternal's current user, each click handler opens a separate editing
 * activity, and onNewIntent re-reads the current user when an intent with a "refresh" flag names
 * one field to redraw. Avatar changes start from chooser dialogs and the static helpers, which
 * launch camera, gallery or character-picker activities. Their results return to onActivityResult,
 * which turns a camera or gallery image into a crop request and passes the cropped bitmap to a
 * background upload thread. mImageCaptureUri carries the image location between these calls and is
 * kept in the saved instance state.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.jni.HubParamFactory;
import com.daldavel.hub.util.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ActivityMyInfoEdit extends Activity
{
    /**
     * Localized gender labels are loaded once in onCreate and reused by onNewIntent when the
     * gender field is refreshed.
     */
    private String manText;
    private String womanText;
    private String unspecifiedText;

    private TextView usernameView;
    private TextView emailView;
    private TextView genderView;
    private TextView regionView;
    private TextView phoneView;
    private TextView birthdayView;
    private TextView authView;
    private TextView bloodtypeView;
    private TextView titleView;
    
    ImageView publicAvatarView;
    
    /**
     * Row that opens the gender editor; it is made unclickable once the stored gender is "M" or
     * "F", so a chosen gender cannot be reopened from this screen.
     */
    private RelativeLayout genderCell;
    
    private ImageView nationImageView;
    private TextView commentView;
    
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; only codes 1
     * to 4 have a case there, so results for 5 to 7 pass through the switch with no effect.
     */
    public static final int CODE_PUBLIC_AVATAR_PICK_FROM_GAME_CHARACTER = 1;
    public static final int CODE_PUBLIC_AVATAR_PICK_FROM_CAMERA = 2;
    public static final int CODE_PUBLIC_AVATAR_PICK_FROM_ALBUM = 3;
    public static final int CODE_PUBLIC_AVATAR_CROP_FROM_CAMERA = 4;
    public static final int CODE_PRIVATE_AVATAR_PICK_FROM_CAMERA = 5;
    public static final int CODE_PRIVATE_AVATAR_PICK_FROM_ALBUM = 6;
    public static final int CODE_PRIVATE_AVATAR_CROP_FROM_CAMERA = 7;
    
    /**
     * Location of the image being captured or picked, written by doTakePhotoAction or the album
     * case and read again when the crop result arrives.
     */
    Uri mImageCaptureUri;
    
    /**
     * Static, so one value is shared by all instances; each onCreate overwrites the starting 76
     * with a density-based height.
     */
    private static int cellHeight = 76;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        super.onActivityResult(requestCode, resultCode, data);
        CSHubInternal.log("mj", "ActivityMyInfoEdit handleActivityResult : " + requestCode);
        CSHubInternal.log("mj", "ActivityMyInfoEdit resultCode : " + resultCode);
        // Cancelled or failed results stop here and leave mImageCaptureUri unchanged.
        if(resultCode != Activity.RESULT_OK)
        {
            CSHubInternal.log("mj", "ActivityMyInfoEdit resultCode : " + resultCode);
            return;
        }
        switch(requestCode)
        {
            case CODE_PUBLIC_AVATAR_PICK_FROM_GAME_CHARACTER:
            {
                try
                {
                    data.getStringExtra("url");
                    // The character picker returns the avatar as encoded bytes under "icon"; a
                    // missing intent or missing bytes raises the caught NullPointerException, and
                    // then nothing is shown or sent.
                    byte[] bitmapArray = data.getByteArrayExtra("icon");
                    CSHubInternal.log("mj", "CODE_PUBLIC_AVATAR");
                    Bitmap bitmap = Util.getBitmapFromByteArr(bitmapArray);
                    bitmap = Util.setRoundedCornerBitmap(bitmap, 11, 2);
                    publicAvatarView.setImageBitmap(bitmap);
                    // The rounded bitmap is shown first, and then the avatar change is announced
                    // through sendAvatarUpdate.
                    sendAvatarUpdate();
                    
                }
                catch(NullPointerException e)
                {
                    
                }
            } break;  
            case CODE_PUBLIC_AVATAR_PICK_FROM_CAMERA:
                //preventing break
            case CODE_PUBLIC_AVATAR_PICK_FROM_ALBUM:
            {
                // The camera result carries no image, because the camera wrote to the URI that
                // doTakePhotoAction stored, so only the album case reads a content URI from data;
                // a null data ends the method.
                if(requestCode == CODE_PUBLIC_AVATAR_PICK_FROM_ALBUM)
                {
                    try
                    {
                        mImageCaptureUri = data.getData();
                    }
                    catch(NullPointerException e)
                    {
                        return;
                    }
                }
                CSHubInternal.log("mj", mImageCaptureUri.getPath());
                // Both sources go through the same crop step with a 1:1 aspect ratio;
                // "return-data" asks for the cropped bitmap in the "data" extra that the crop case
                // reads, and the result returns under code 4.
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(mImageCaptureUri, "image/*");
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("scale", true);
                intent.putExtra("return-data", true);
                startActivityForResult(new Intent(intent), CODE_PUBLIC_AVATAR_CROP_FROM_CAMERA);
            } break;
            case CODE_PUBLIC_AVATAR_CROP_FROM_CAMERA:
            {
                // Without a stored URI, for example if the state was not restored, the crop result
                // is dropped.
                if(mImageCaptureUri == null){
                    CSHubInternal.log("mj", "CODE_PUBLIC_AVATAR_CROP_FROM_CAMERA mImageCaptureUri is null");
                    return;
                }
                else
                {
                    CSHubInternal.log("mj", "CODE_PUBLIC_AVATAR_CROP_FROM_CAMERA mImageCaptureUri is " + mImageCaptureUri.toString());
                }
                
                // A File is built from the URI's full string form; if a file exists at that path
                // the crop result is dropped, and otherwise the same path is deleted after
                // processing.
                File delFile = new File(mImageCaptureUri.toString());
                if(delFile.exists())
                {
                    return;
                }
                
                try 
                {
                    // The bitmap is taken from the "data" extra first; only if that is absent and
                    // the result has a URI is the image loaded through MediaStore.
                    Bitmap photo = (data == null) ? null : (Bitmap) data.getParcelableExtra("data");
                    if(photo == null && data != null && data.getData() != null)
                    {
                        photo = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    }
                    if((requestCode == CODE_PUBLIC_AVATAR_CROP_FROM_CAMERA)&&(photo!=null)){
                        // Only the width is compared; a cropped 800x800 image becomes 500x500,
                        // while a 400x400 one is kept as it is.
                        if(photo.getWidth() > 500){
                            photo = Bitmap.createScaledBitmap(photo, 500, 500, true);
                        }
                        // The loading dialog is posted to the UI thread before the upload thread
                        // starts, so it appears while the upload runs off the main thread.
                        runOnUiThread(new ShowLoadingDialogRunnable2(ActivityMyInfoEdit.this));
                        new Thread(new UploadPublicAvatarRunnable(ActivityMyInfoEdit.this, photo)).start();
                    }
                    delFile.delete();
                    // This break sits inside the try; an IOException skips it but still leaves the
                    // switch, because this is the last case.
                    break;
                } catch(FileNotFoundException e)
                {
                    
                }
                catch(IOException e)
                {
                    
                }
            } 
        }
    }

  /**
   * Brings back the capture URI if the activity was recreated while the camera or crop activity
   * was in front, since the crop case needs it.
   */
  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
      super.onRestoreInstanceState(savedInstanceState);
      mImageCaptureUri = savedInstanceState.getParcelable("mImageCaptureUri");
      
  }

  /**
   * Stores the capture URI so onRestoreInstanceState can recover it after recreation.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putParcelable("mImageCaptureUri", mImageCaptureUri);
  }

  /**
   * Static and uses no activity state. It builds a HubParamFactory with the avatar param type
   * followed by the current user's hash code, uid, "1" and the 100px size name, fires the
   * LoginAvatarDownload event with it, and then posts the PublicAvatarModify command with 0.
   */
  static void sendAvatarUpdate()
    {
        CSHubInternal.log("mj", "callbackForJNI");
        CurrentUser info = CSHubInternal.getInstance().getCurrentUser();
        HubParamFactory paramFactory = new HubParamFactory();
        paramFactory.AddParamType(HubParamFactory.ParamType.HubParamAvatar);
        paramFactory.AddParam(String.valueOf(info.hashCode()));
        paramFactory.AddParam(String.valueOf(info.uid));
        paramFactory.AddParam(String.valueOf(1));
        paramFactory.AddParam(CSHubType.HubUserAvatarSize.HubUserAvatarSize_100px.name());
        HubConstant.HubEventCallback(CSHubType.HubEventType.HubEventType_LoginAvatarDownload, paramFactory);
        HubConstant.postHandlerForCallback(CSHubType.HubCommandType.HubCommandType_PublicAvatarModify, 0);
    }

    /**
     * Each call names a fresh file such as tmp_12345.jpg from the current time in milliseconds,
     * places it in external storage when Util.sdcardReady reports it ready (checked against the
     * main activity from CSHubInternal) or in the activity's files directory otherwise, and asks
     * the camera to write there.
     */
    static void doTakePhotoAction(ActivityMyInfoEdit activity, int requestCode)
    {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        String fileName = "tmp_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        if(Util.sdcardReady(CSHubInternal.getInstance().getMainActivity()))
        {
            CSHubInternal.log("mj", "sdcardReady true");
            activity.mImageCaptureUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName));
        }
        else
        {
            CSHubInternal.log("mj", "sdcardReady flase");
            // create the file in the game's own internal storage, which no other app may read or replace
            try
            {
                // Opening and closing the stream creates the empty file before the camera writes
                // to it; a failure is only logged, and the URI is still set.
                activity.openFileOutput(fileName, MODE_PRIVATE).close();
            }
            catch(FileNotFoundException e)
            {
                e.printStackTrace();
            }
            catch(IOException e)
            {
                
            }
            activity.mImageCaptureUri = Uri.fromFile(new File(activity.getFilesDir(), fileName));
        }
        CSHubInternal.log("mj", "doTakePhotoAction : " + activity.mImageCaptureUri.getPath());
        // "output" is the key MediaStore.EXTRA_OUTPUT uses, so the camera saves the full image to
        // this URI instead of returning it in the result.
        intent.putExtra("output", activity.mImageCaptureUri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The dialog is queued on the UI thread and the private avatar upload runs on a new thread;
     * this returns before the upload finishes.
     */
    static void startAvatarTask(ActivityMyInfoEdit activity)
    {
        activity.runOnUiThread(new ShowLoadingDialogRunnable(activity));
        new Thread(new UploadPrivateAvatarRunnable(activity)).start();
    }

    /**
     * Opens an image picker whose chosen URI comes back in data.getData(), which the album case of
     * onActivityResult reads.
     */
    static void doTakeAlbumAction(ActivityMyInfoEdit activity, int requestCode)
    {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("vnd.android.cursor.dir/image");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The picked character comes back under request code 1 with its image in the "icon" byte
     * extra.
     */
    static void doSelectGameCharacterAction(ActivityMyInfoEdit activity)
    {
        Intent intent = new Intent(activity, ActivityAccountEditPubavatar.class);
        activity.startActivityForResult(intent, CODE_PUBLIC_AVATAR_PICK_FROM_GAME_CHARACTER);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The theme is set before super.onCreate so that it applies to the inflated layout;
        // layout, string and id values come from Resource.R by their string names.
        setTheme(Resource.R("R.style.HubTheme"));
        super.onCreate(savedInstanceState);

        setContentView(Resource.R("R.layout.hub_activity_my_info_edit"));
        
        manText = getString(Resource.R("R.string.HUB_ACCOUNTEDIT_GENDER_TEXT_MAN"));
        womanText = getString(Resource.R("R.string.HUB_ACCOUNTEDIT_GENDER_TEXT_WOMAN"));
        unspecifiedText = getString(Resource.R("R.string.HUB_ACCOUNTEDIT_GENDER_TEXT_NOT"));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // 52 dp converted to pixels plus 3; at a density of 2.0 that is 104 + 3 = 107.
        cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, metrics) + 3;
        CSHubInternal.log("mj", "cell height is :"+ cellHeight);

        CSHubInternal instance = CSHubInternal.getInstance();
        CurrentUser info = instance.getCurrentUser();

        titleView = (TextView)findViewById(Resource.R("R.id.navigationTitle"));
        titleView.setText(info.nickname);
        usernameView = (TextView)findViewById(Resource.R("R.id.editText_username"));
        emailView = (TextView)findViewById(Resource.R("R.id.editText_email"));
        genderView = (TextView)findViewById(Resource.R("R.id.editText_gender"));
        regionView = (TextView)findViewById(Resource.R("R.id.editText_region"));
        phoneView = (TextView)findViewById(Resource.R("R.id.editText_phonenumber"));
        birthdayView = (TextView)findViewById(Resource.R("R.id.editText_birthday"));
        authView = (TextView)findViewById(Resource.R("R.id.editText_auth"));
        bloodtypeView = (TextView)findViewById(Resource.R("R.id.editText_bloodtype"));

        emailView.setText(info.email);
        // "M" and "F" map to their labels; any other value shows the unspecified label.
        if(info.gender.equals("M"))
        {
            genderView.setText(manText);
        }
        else if(info.gender.equals("F"))
        {
            genderView.setText(womanText);
        }
        else
        {
            genderView.setText(unspecifiedText);
        }
        usernameView.setText(info.nickname);
        regionView.setText(info.countryName);
        phoneView.setText(info.phonenumber);
        birthdayView.setText(info.birthday);
        
        genderCell = (RelativeLayout) findViewById(Resource.R("R.id.hub_myinfo_cell_gender"));

        usernameView.setTextColor(Color.parseColor("#FFFFFF"));
        // A known gender locks the row and turns its text white, matching the username text.
        if(info.gender.equals("M") || info.gender.equals("F"))
        {
        	genderCell.setClickable(false);
        	genderView.setTextColor(Color.parseColor("#FFFFFF"));
        }
        
        // A null or "0" value means everyone, "1" means friends only and "2" means none; any other
        // value leaves the layout's default text.
        if(info.auth == null || info.auth.equals("0"))
        {
            authView.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_AUTH_EVERYONE")));
        }
        else
        {
            if(info.auth.equals("1"))
            {
                authView.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_AUTH_FRIENDONLY")));
            }
            else if(info.auth.equals("2"))
            {
                authView.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_AUTH_NONE")));
            }
        }

        // A null or "U" value shows "none"; A, B, AB and O get their own labels, and any other
        // value keeps the layout text.
        if(info.bloodtype == null || info.bloodtype.equals("U"))
        {
            bloodtypeView.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_BLOODTYPE_NONE")));
        }
        else
        {
            if(info.bloodtype.equals("A"))
            {
                bloodtypeView.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_BLOODTYPE_A")));
            }
            else if(info.bloodtype.equals("B"))
            {
                bloodtypeView.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_BLOODTYPE_B")));
            }
            else if(info.bloodtype.equals("AB"))
            {
                bloodtypeView.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_BLOODTYPE_AB")));
            }
            else if(info.bloodtype.equals("O"))
            {
                bloodtypeView.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_BLOODTYPE_O")));
            }
        }
        nationImageView = (ImageView) findViewById(Resource.R("R.id.nationImage"));
        nationImageView.setImageDrawable(new BitmapDrawable(info.bmp_flag));
        publicAvatarView = (ImageView) findViewById(Resource.R("R.id.iv_public"));
        commentView = (TextView) findViewById(Resource.R("R.id.tv_comment"));
        commentView.setText(info.comment);
      
        // The public avatar image is loaded on a background thread, so onCreate does not wait for
        // it.
        new Thread(new PubAvatarBitmapUpdateRunnable(this)).start();
        publicAvatarView.setOnClickListener(new PubAvatarClickListener(this));
    }
    
    /**
     * Drops the view and text references, then recycles the view tree from the window's decor view
     * before the base class tears the activity down.
     */
    @Override
    protected void onDestroy()
    {
        manText = null;
        womanText = null;
        unspecifiedText = null;
        usernameView = null;
        emailView = null;
        genderView = null;
        regionView = null;
        phoneView = null;
        birthdayView = null;
        authView = null;
        bloodtypeView = null;
        titleView = null;
        publicAvatarView = null;
        nationImageView = null;
        commentView = null;
        mImageCaptureUri = null;

        Util.recursiveRecycle(getWindow().getDecorView());
        super.onDestroy();
    }

    /**
     * Has the public void (View) form that Android's layout onClick attribute requires; like the
     * other edit handlers, it only starts its editor activity and expects no result here.
     */
    public void clickEditEmail(View view)
    {
        Intent intent = new Intent(this, ActivityAccountEditEmail.class);
        startActivity(intent);
    }

    public void clickEditGender(View view)
    {
        Intent intent = new Intent(this, ActivityAccountEditGender.class);
        startActivity(intent);
    }

    public void clickEditPhone(View view)
    {
        Intent intent = new Intent(this, ActivityAccountEditPhone.class);
        startActivity(intent);
    }

    public void clickEditRegion(View view)
    {
        Intent intent = new Intent(this, ActivityAccountEditRegion.class);
        startActivity(intent);
    }

    public void clickEditBirthday(View view)
    {
        Intent intent = new Intent(this, ActivityAccountEditBirthday.class);
        startActivity(intent);
    }

    public void clickEditUsername(View view)
    {
        Intent intent = new Intent(this, ActivityAccountEditUsername.class);
        startActivity(intent);
    }
    
    public void clickEditPassword(View view)
    {
        Intent intent = new Intent(this, ActivityAccountEditPassword.class);
        startActivity(intent);
    }

    public void clickEditAuth(View view)
    {
        Intent intent = new Intent(this, ActivityAccountEditAuth.class);
        startActivity(intent);
    }

    public void clickEditBloodtype(View view)
    {
        Intent intent = new Intent(this, ActivityAccountEditBloodtype.class);
        startActivity(intent);
    }

    public void clickEditComment(View view)
    {
        Intent intent = new Intent(this, ActivityAccountEditComment.class);
        startActivity(intent);
    }
    
    /**
     * Offers photo, gallery and game character, in that order; the listener receives the index of
     * the tapped item.
     */
    public void clickEditPublicAvatar(View view)
    {
        String[] items = {getString(Resource.R("R.string.HUB_MYINFO_TEXT_TAKE_A_PHOTO")),
                getString(Resource.R("R.string.HUB_MYINFO_TEXT_TAKE_A_GALLERY")),
                getString(Resource.R("R.string.HUB_MYINFO_TEXT_SELECT_CHARACTER"))};
        ArrayAdapter<String>adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, items);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(Resource.R("R.string.HUB_MYINFO_TEXT_PUBLIC_AVATAR")));
        // -1 starts the dialog with no item preselected.
        builder.setSingleChoiceItems(adapter, -1, new MyInfoEditFieldDialogListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }
    
    /**
     * Same dialog form as the public avatar chooser, with "use public avatar" as the third option
     * and a different listener.
     */
    public void clickEditPrivateAvatar(View view)
    {
        String[] items = {getString(Resource.R("R.string.HUB_MYINFO_TEXT_TAKE_A_PHOTO")),
                        getString(Resource.R("R.string.HUB_MYINFO_TEXT_TAKE_A_GALLERY")),
                        getString(Resource.R("R.string.HUB_MYINFO_TEXT_USE_PUBLIC"))};
        ArrayAdapter<String>adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, items);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(Resource.R("R.string.HUB_MYINFO_TEXT_SELECT_PRIVATE")));
        builder.setSingleChoiceItems(adapter, -1, new MyInfoEditOptionsDialogListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }
    
    /**
     * Closes the screen with finish; nothing is saved here, because each field is edited in its
     * own activity.
     */
    @Override
    public void onBackPressed()
    {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch(keyCode)
        {
        case KeyEvent.KEYCODE_BACK:
            onBackPressed();
            break;
        }

        // Back is reported as handled so that the base class does not process it a second time;
        // other keys go to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Only intents with a true "refresh" extra are handled; "target" names the field to redraw
     * from the current user, and targets that match no branch, such as "password", change nothing.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        if(intent.getBooleanExtra("refresh", false))
        {
            CSHubInternal instance = CSHubInternal.getInstance();
            CurrentUser info = instance.getCurrentUser();
            
            String target = intent.getStringExtra("target");
            if(target.equals("email"))
            {
                emailView.setText(info.email);
            }
            else if(target.equals("phone"))
            {
                phoneView.setText(info.phonenumber);
            }
            else if(target.equals("region"))
            {
                regionView.setText(info.countryName);
                // The flag image is looked up again by id, and the user's flag bitmap is wrapped
                // in a new drawable.
                ImageView image = (ImageView) findViewById(Resource.R("R.id.nationImage"));
                image.setImageDrawable(new BitmapDrawable(info.bmp_flag));
            }
            else if(target.equals("password"))
            {
                
            }
            else if(target.equals("birthday"))
            {
                birthdayView.setText(info.birthday);
            }
            else if(target.equals("gender"))
            {
                if(info.gender.equals("M"))
                {
                    genderView.setText(manText);
                }
                else if(info.gender.equals("F"))
                {
                    genderView.setText(womanText);
                }
                else
                {
                    genderView.setText(unspecifiedText);
                }
                
                // Locks the gender row once a gender is set, as onCreate does; the text color is
                // not changed here.
                if(info.gender.equals("M") || info.gender.equals("F"))
                {
                	genderCell.setClickable(false);
                }
            }
            else if(target.equals("comment"))
            {
                commentView.setText(info.comment);
            }
            else if(target.equals("auth"))
            {
                // Same mapping as in onCreate, but a null value is not treated as "0" here.
                if(info.auth.equals("0"))
                {
                    authView.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_AUTH_EVERYONE")));
                }
                else if(info.auth.equals("1"))
                {
                    authView.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_AUTH_FRIENDONLY")));
                }
                else if(info.auth.equals("2"))
                {
                    authView.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_AUTH_NONE")));
                }
            }
            else if(target.equals("bloodtype"))
            {
                if(info.bloodtype.equals("U"))
                {
                    bloodtypeView.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_BLOODTYPE_NONE")));
                }
                else if(info.bloodtype.equals("A"))
                {
                    bloodtypeView.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_BLOODTYPE_A")));
                }
                else if(info.bloodtype.equals("B"))
                {
                    bloodtypeView.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_BLOODTYPE_B")));
                }
                else if(info.bloodtype.equals("AB"))
                {
                    bloodtypeView.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_BLOODTYPE_AB")));
                }
                else if(info.bloodtype.equals("O"))
                {
                    bloodtypeView.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_BLOODTYPE_O")));
                }
            }
        }
    }
}
