/*
 * Caches the signed-in user's id, name, phone, password and login flags in static fields, mirrored
 * to the "userinfo" preferences. Constructing it stores the application context; load() or init()
 * then fills the fields and save() writes them back, so the setters change only memory until
 * save() runs. The login checks combine the in-memory flag, user id and login type.
 */
package com.caldenex.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user of the older program, kept in the "userinfo" preferences. The constructor
 * binds it to the application context; the static members read and write the cached values.
 */
public class UserSession {

    private static final String PREFS = "userinfo";
    /**
     * Null until the first constructor call; prefs() then returns null, so load and save do
     * nothing and hasPendingSync gives false.
     */
    private static Context context;
    private static UserSession instance;

    private static long userId;
    private static String userName = "";
    private static String phone = "";
    private static String password = "";
    private static boolean loggedIn;
    private static boolean rememberPassword;
    private static long loginType;

    public UserSession(Context context) {
        UserSession.context = context.getApplicationContext();
        // Each construction replaces the instance getInstance returns; it is null before any.
        instance = this;
    }

    public static UserSession getInstance() {
        return instance;
    }

    private static SharedPreferences prefs() {
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void init() {
        load();
    }

    /**
     * Missing keys fall back to 0, empty text and false, so a first run reads as signed out.
     */
    public static void load() {
        SharedPreferences sp = prefs();
        if (sp == null) return;
        userId = sp.getLong("userid", 0L);
        userName = sp.getString("username", "");
        phone = sp.getString("phone", "");
        password = sp.getString("password", "");
        loggedIn = sp.getBoolean("islogin", false);
        rememberPassword = sp.getBoolean("remember", false);
        loginType = sp.getLong("logintype", 0L);
    }

    public static void save() {
        SharedPreferences sp = prefs();
        if (sp == null) return;
        // commit() writes synchronously on the calling thread.
        sp.edit().putLong("userid", userId).putString("username", userName).putString("phone", phone)
                .putString("password", password).putBoolean("islogin", loggedIn)
                .putBoolean("remember", rememberPassword).putLong("logintype", loginType).commit();
    }

    public static long getUserId() {
        return userId;
    }

    public static void setUserId(long id) {
        userId = id;
    }

    public static String getUserName() {
        return userName;
    }

    public static String getUsername() {
        return userName;
    }

    public static String getPhone() {
        return phone;
    }

    public static void setPhone(String value) {
        phone = value;
    }

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String value) {
        password = value;
    }

    public static void setLoggedIn(boolean value) {
        loggedIn = value;
    }

    public static void setRememberPassword(boolean value) {
        rememberPassword = value;
    }

    public static boolean isRememberPassword() {
        return rememberPassword;
    }

    public static void setLoginType(long type) {
        loginType = type;
    }

    /** Signed in with an account of this service (login type 1) or a third-party one. */
    public static boolean isLoggedIn() {
        // Both the flag and a non-zero id are needed: a user id of 0 with the flag set still
        // counts as signed out.
        return loggedIn && userId != 0L;
    }

    public static boolean isThirdPartyLoggedIn() {
        // Login type 2 or higher counts as third-party, exactly 1 as registered; type 0 matches
        // neither.
        return isLoggedIn() && loginType > 1L;
    }

    public static boolean isRegistered() {
        return isLoggedIn() && loginType == 1L;
    }

    public static boolean isLoggedOut() {
        return !isLoggedIn();
    }

    public static boolean isNotLoggedIn() {
        return !isLoggedIn();
    }

    public static boolean needsLogin() {
        return !isLoggedIn();
    }

    public static boolean needLogin() {
        return !isLoggedIn();
    }

    /** A visitor has a user id from the server but no password of its own. */
    public static boolean isVisitor() {
        // Unlike isLoggedIn, this needs the flag unset, for example id 42 with islogin false.
        return userId != 0L && !loggedIn;
    }

    public static boolean isGuest() {
        return !isLoggedIn();
    }

    /** Changes made while signed out are sent once the user signs in. */
    public static boolean hasPendingSync() {
        SharedPreferences sp = prefs();
        // Reads the pendingsync flag straight from the preferences, not from the cached fields,
        // and only while signed in.
        return sp != null && isLoggedIn() && sp.getBoolean("pendingsync", false);
    }
}
