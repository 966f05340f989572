/*
 * Keeps the given context and the Firebase Analytics instance for it; both static fields stay null
 * until InitFirebase runs.
 */
package com.fennotor.database;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class DatabaseUtil  {
    private static Context mcontext;
    private static FirebaseAnalytics mFirebaseAnalytics;

    public static void InitFirebase(Context context){
        mcontext = context;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mcontext);
    }

}
