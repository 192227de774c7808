/*
 * Exception that carries an error code and a matching message, plus static checks for join-form
 * input that return five-digit codes, with "00000" meaning the input passed. Static lookups turn
 * codes into localized strings through Resource.R. The one-argument constructor resolves its
 * message at once through getErrorMessageFromErrorCode, which reads the main activity's resources
 * via CSHubInternal, so that activity must be available before the exception is created with a
 * code that matches.
 */
package com.daldavel.hub.activity;

import android.content.Context;
import android.content.res.Resources;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.CSHubInternal;

public class HubException extends Exception {

    /**
     * Both fields are set only by the constructors and never change afterwards.
     */
    private String errorCode;
    private String errorMessage;

    /**
     * Username length bounds, inclusive at both ends: getErrorCodeWithUsername accepts 4 to 12
     * characters.
     */
    public static final int MIN_LENGTH_USERNAME = 4;
    public static final int MAX_LENGTH_USERNAME = 12;
    /**
     * Password length bounds, inclusive: getErrorCodeWithPassword accepts 4 to 25 characters.
     */
    public static final int MIN_LENGTH_PASSWORD = 4;
    public static final int MAX_LENGTH_PASSWORD = 25;

    /**
     * Empty strings rather than null, so the getters never return null for an exception built this
     * way.
     */
    public HubException() {
        errorCode = "";
        errorMessage = "";
    }

    public HubException(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * The message comes from the code; an unknown code yields an empty message, and a null code
     * throws NullPointerException from equals.
     */
    public HubException(String errCode) {
        this.errorCode = errCode;
        this.errorMessage = getErrorMessageFromErrorCode(errCode);
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    // Resources are only looked up once a known code has matched
    private static Resources getMainResources() {
        return CSHubInternal.getInstance().getMainActivity().getResources();
    }

    /**
     * Compares the code against fixed network keys ("offline", "timeout", "unknownhost") and the
     * five-digit codes produced by the validators below, returning the matching localized string.
     * Any code not listed returns "", as does "10701". For example "00003" from
     * getErrorCodeWithEmail resolves to the JOIN_EMAIL_003 string.
     */
    public String getErrorMessageFromErrorCode(String errCode) {
        String message = "";

        if (errCode.equals("offline")) {
            message = getMainResources().getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE"));
        }

        else if (errCode.equals("timeout")) {
            message = getMainResources().getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_TIMEOUT"));
        }

        else if (errCode.equals("unknownhost")) {
            message = getMainResources().getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_UNKNOWNHOST"));
        }

        //--- Join
        //--- Join - Email
        else if (errCode.equals("00001"))
            message = getMainResources().getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_EMAIL_001"));
        else if (errCode.equals("00002"))
            message = getMainResources().getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_EMAIL_002"));
        else if (errCode.equals("00003"))
            message = getMainResources().getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_EMAIL_003"));
        else if (errCode.equals("00004"))
            message = getMainResources().getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_EMAIL_004"));
        else if (errCode.equals("00005"))
            message = getMainResources().getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_EMAIL_005"));
        else if (errCode.equals("00006"))
            message = getMainResources().getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_EMAIL_006"));
        else if (errCode.equals("00007"))
            message = getMainResources().getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_EMAIL_007"));
        else if (errCode.equals("00008"))
            message = getMainResources().getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_EMAIL_008"));
        else if (errCode.equals("00009"))
            message = getMainResources().getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_EMAIL_009"));

        //--- Join - Password
        else if (errCode.equals("00101"))
            message = getMainResources().getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_PASSWORD_001"));
        else if (errCode.equals("00102"))
            message = getMainResources().getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_PASSWORD_002"));
        else if (errCode.equals("00103"))
            message = getMainResources().getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_PASSWORD_003"));

        else if (errCode.equals("00201"))
            message = getMainResources().getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_PASSWORD_003"));

        //--- Join - Username
        else if (errCode.equals("00301"))
            message = getMainResources().getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_USERNAME_001"));
        else if (errCode.equals("00302"))
            message = getMainResources().getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_USERNAME_002"));
        else if (errCode.equals("00303"))
            message = getMainResources().getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_USERNAME_003"));
        else if (errCode.equals("00304"))
            message = getMainResources().getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_USERNAME_004"));

        //--- Join - Age
        else if (errCode.equals("00401"))
            message = getMainResources().getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_AGE_001"));

        //--- Join - Gender
        else if (errCode.equals("00501"))
            message = getMainResources().getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_GENDER_001"));

        //--- Join - Phone Number
        else if (errCode.equals("00601"))
            message = getMainResources().getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_PHONENUMBER_001"));
        else if (errCode.equals("00602"))
            message = getMainResources().getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_PHONENUMBER_002"));
        else if (errCode.equals("00603"))
            message = getMainResources().getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_PHONENUMBER_003"));

        else if (errCode.equals("10701"))
            message = "";

        // Stays "" when no branch matched, including for "00000".
        return message;
    }

    /**
     * Checks an email string in a fixed order and returns the code of the first failed rule, so an
     * input that breaks several rules reports only the earliest one. A null argument throws from
     * length().
     */
    public static String getErrorCodeWithEmail(String str) {
        int length = str.length();
        int markIndex = 0;
        int charCode = 0;

        if (length == 0)
            return "00001";

        if (str.indexOf(" ") >= 0)
            return "00002";

        markIndex = str.indexOf("@");

        if (markIndex == -1)
            return "00003";

        // An '@' at index 0 means nothing precedes it.
        if (markIndex == 0)
            return "00004";

        // Differs from the first index only when there are two or more '@' characters.
        if (markIndex != str.lastIndexOf("@"))
            return "00005";

        // The '@' is the last character, so no domain follows.
        if (markIndex + 1 == str.length())
            return "00006";

        // Safe to index markIndex + 1 because the previous check ruled out '@' being last.
        if (str.charAt(markIndex + 1) == '-')
            return "00007";

        if ((str.lastIndexOf(".") < markIndex) || (str.lastIndexOf(".") + 1 == str.length()))
            return "00008";

        // Allowed characters are ASCII digits, upper- and lower-case letters, '-', '_', '+', '.'
        // and '@'; anything else, including non-ASCII letters, gives "00009".
        for (int i = 0; i < str.length(); i++) {
            charCode = str.charAt(i);
            if (!((0x30 <= charCode && charCode <= 0x39) || (0x61 <= charCode && charCode <= 0x7a)
                || (0x41 <= charCode && charCode <= 0x5a) || (charCode == 0x2D) || (charCode == 0x5F)
                || (charCode == 0x2B) || (charCode == 0x2E) || (charCode == 0x40)))
                return "00009";
        }

        return "00000";
    }

    /**
     * Password rules in order: empty, length outside 4..25, then the same character set as email.
     * Empty input returns "00101" before the range check, which would otherwise report "00102".
     */
    public static String getErrorCodeWithPassword(String str) {
        int length = str.length();
        int charCode = 0;

        if (length == 0)
            return "00101";

        if ((str.length() < HubException.MIN_LENGTH_PASSWORD) || (str.length() > HubException.MAX_LENGTH_PASSWORD))
            return "00102";

        // Same allowed set as the email scan: digits, letters, '-', '_', '+', '.' and '@'.
        for (int i = 0; i < str.length(); i++) {
            charCode = str.charAt(i);
            if (!((0x30 <= charCode && charCode <= 0x39) || (0x61 <= charCode && charCode <= 0x7a)
                || (0x41 <= charCode && charCode <= 0x5a) || (charCode == 0x2D) || (charCode == 0x5F)
                || (charCode == 0x2B) || (charCode == 0x2E) || (charCode == 0x40)))
                return "00103";
        }

        return "00000";
    }

    /**
     * Username rules in order: too short, too long, contains a space, then character set. An empty
     * string gives "00301" because length 0 is below the minimum.
     */
    public static String getErrorCodeWithUsername(String str) {
        int charCode = 0;

        if (str.length() < HubException.MIN_LENGTH_USERNAME)
            return "00301";

        if (str.length() > HubException.MAX_LENGTH_USERNAME)
            return "00302";

        // Runs before the character scan, so a space reports "00303" rather than "00304".
        if (str.indexOf(" ") >= 0)
            return "00303";

        // Narrower set than email and password: digits, letters, '-', '_' and '.'; '+' and '@' are
        // rejected.
        for (int i = 0; i < str.length(); i++) {
            charCode = str.charAt(i);
            if (!((0x30 <= charCode && charCode <= 0x39) || (0x61 <= charCode && charCode <= 0x7a)
                || (0x41 <= charCode && charCode <= 0x5a) || (charCode == 0x2D) || (charCode == 0x5F)
                || (charCode == 0x2E)))
                return "00304";
        }

        return "00000";
    }

    /**
     * Only the exact string "-1" fails; any other value, including "", passes.
     */
    public static String getErrorCodeWithAge(String str) {
        if (str.equals("-1"))
            return "00401";

        return "00000";
    }

    /**
     * Only the empty string fails; any non-empty value passes unchecked.
     */
    public static String getErrorCodeWithGender(String str) {
        if (str.equals(""))
            return "00501";

        return "00000";
    }

    /**
     * Phone rules: empty, 30 or more characters, then a character scan. The longest accepted value
     * has 29 characters.
     */
    public static String getErrorCodeWithPhonenumber(String str) {
        int charCode = 0;

        if (str.equals(""))
            return "00601";

        if (str.length() >= 30)
            return "00602";

        // Allowed characters are ASCII digits and ( ) + - / # * . ; for example "+1 (555)" fails
        // on its space with "00603".
        for (int i = 0; i < str.length(); i++) {
            charCode = str.charAt(i);
            if ((0x30 > charCode || charCode > 0x39) && (charCode != 0x28) && (charCode != 0x29)
                    && (charCode != 0x2B) && (charCode != 0x2D) && (charCode != 0x2F) && (charCode != 0x23)
                    && (charCode != 0x2A) && (charCode != 0x2E))
                return "00603";
        }

        return "00000";
    }

    /**
     * Maps only "offline" to a localized string; every other code becomes a plain, unlocalized
     * text that includes the raw code.
     */
    public static String getErrorMsgForJoin(Context context, String errCode) {
        String message = new String();

        // if server send response code is not success.
        if (errCode.equals("offline")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE"));
        } else {
            message = "Server send error code with : " + errCode;
        }

        return message;
    }

    /**
     * Like getErrorMsgForJoin but also recognizes the email codes "00001" to "00009", using the
     * same strings as getErrorMessageFromErrorCode.
     */
    public static String getErrorMsgForJoinEmail(Context context, String errCode) {
        String message = new String();

        // if server send response code is not success.
        if (errCode.equals("offline")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE"));
        } else if (errCode.equals("00001")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_EMAIL_001"));
        } else if (errCode.equals("00002")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_EMAIL_002"));
        } else if (errCode.equals("00003")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_EMAIL_003"));
        } else if (errCode.equals("00004")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_EMAIL_004"));
        } else if (errCode.equals("00005")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_EMAIL_005"));
        } else if (errCode.equals("00006")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_EMAIL_006"));
        } else if (errCode.equals("00007")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_EMAIL_007"));
        } else if (errCode.equals("00008")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_EMAIL_008"));
        } else if (errCode.equals("00009")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_EMAIL_009"));
        } else {
            message = "Server send error code with : " + errCode;
        }

        return message;
    }

    /**
     * Expects three-digit codes such as "001", unlike the five-digit codes returned by
     * getErrorCodeWithUsername, so "00301" passed here falls through to the raw-code text.
     */
    public static String getErrorMsgForJoinUsername(Context context, String errCode) {
        String message = new String();

        // if server send response code is not success.
        if (errCode.equals("offline")) {
            // Reached first for "offline", so the later "offline" branch below is never taken.
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE"));
        } else if (errCode.equals("001")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_USERNAME_001"));
        } else if (errCode.equals("002")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_USERNAME_002"));
        } else if (errCode.equals("003")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_USERNAME_003"));
        } else if (errCode.equals("004")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_USERNAME_004"));
        } else if (errCode.equals("offline")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE"));
        } else {
            message = "Server send error code with : " + errCode;
        }

        return message;
    }

    /**
     * Also expects three-digit codes "001" to "003"; "offline" is matched by the first branch.
     */
    public static String getErrorMsgForJoinPassword(Context context, String errCode) {
        String message = new String();

        // if server send response code is not success.
        if (errCode.equals("offline")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE"));
        } else if (errCode.equals("001")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_PASSWORD_001"));
        } else if (errCode.equals("002")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_PASSWORD_002"));
        } else if (errCode.equals("003")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_PASSWORD_003"));
        } else if (errCode.equals("offline")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE"));
        } else {
            message = "Server send error code with : " + errCode;
        }

        return message;
    }

    /**
     * Only "offline" and "001" are localized; others produce the raw-code text.
     */
    public static String getErrorMsgForJoinAGE(Context context, String errCode) {
        String message = new String();

        // if server send response code is not success.
        if (errCode.equals("offline")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE"));
        } else if (errCode.equals("001")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_AGE_001"));
        } else {
            message = "Server send error code with : " + errCode;
        }

        return message;
    }

    /**
     * Unlike the join helpers, an unrecognized code never shows the raw code: it falls back to the
     * offline network message.
     */
    public static String getErrorMsgForLogin(Context context, String errCode) {
        String message = new String();

        // if server send response code is not success.
        if (errCode.equals("offline")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE"));
        } else if (errCode.equals("unknownhost")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_UNKNOWNHOST"));
        } else if (errCode.equals("timeout")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_TIMEOUT"));
        } else {
            // Same string as the "offline" branch.
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE"));
        }

        return message;
    }

    /**
     * Only "offline" and "001" are localized; any other code produces the raw-code text.
     */
    public static String getErrorMsgForJoinAdditionalGender(Context context, String errCode) {
        String message = new String();

        // if server send response code is not success.
        if (errCode.equals("offline")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE"));
        } else if (errCode.equals("001")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_ADDITIONAL_GENDER_001"));
        } else {
            message = "Server send error code with : " + errCode;
        }

        return message;
    }

    /**
     * Same shape as the gender helper, with the additional-phone string for "001".
     */
    public static String getErrorMsgForJoinAdditionalPhone(Context context, String errCode) {
        String message = new String();

        // if server send response code is not success.
        if (errCode.equals("offline")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE"));
        } else if (errCode.equals("001")) {
            message = context.getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_ADDITIONAL_PHONE_001"));
        } else {
            message = "Server send error code with : " + errCode;
        }

        return message;
    }

}
