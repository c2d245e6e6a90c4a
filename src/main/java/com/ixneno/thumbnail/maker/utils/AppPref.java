/*
 * Stores a few app-wide flags and a font index in one private SharedPreferences file named
 * "userPref". Each getter and setter reaches the file through the application context, so a
 * passed-in Activity is not held. Booleans read false until written, and the font position reads
 * -1 until written. Setters call commit, which writes on the calling thread and blocks it until
 * the value is stored.
 */
package com.ixneno.thumbnail.maker.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPref {

    static final String MyPref = "userPref";
    static final String IS_ADFREE = "IS_ADFREE";
    static final String IS_TERMS_ACCEPT = "IS_TERMS_ACCEPT";
    static final String IS_RATEUS = "IS_RATEUS";
    /**
     * The stored key is "pos", not the constant's name. Renaming it would lose the saved value.
     */
    static final String FONT_POSITION = "pos";

    public static boolean getIsAdfree(Context context) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return sharedPref.getBoolean(IS_ADFREE, false);
    }

    public static void setIsAdfree(Context context, boolean isAdfree) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(IS_ADFREE, isAdfree);
        // commit returns a success flag that is ignored here, so a failed write goes unnoticed.
        editor.commit();
    }

    public static boolean IsTermsAccept(Context context) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return sharedPref.getBoolean(IS_TERMS_ACCEPT, false);
    }

    public static void setIsTermsAccept(Context context, boolean isTermsAccept) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(IS_TERMS_ACCEPT, isTermsAccept);
        editor.commit();
    }

    public static boolean IsRateUS(Context context) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return sharedPref.getBoolean(IS_RATEUS, false);
    }

    public static void setRateUS(Context context, boolean isRateUS) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(IS_RATEUS, isRateUS);
        editor.commit();
    }

    public static void setFontPosition(Context context, int pos) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(FONT_POSITION, pos);
        editor.commit();
    }

    public static int getFontPositon(Context context) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        // -1 means nothing has been saved, and callers must check for it before using the value as
        // an index.
        return sharedPref.getInt(FONT_POSITION, -1);
    }

}
