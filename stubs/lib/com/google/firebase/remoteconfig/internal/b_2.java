// Stand-in for Firebase Remote Config's internal metadata client (Remote Config is not on Maven
// Central), under the name and fields the first commit's remoteconfig copy uses: the preferences
// the fetch settings are kept in (a) and the lock taken while they are written (b).
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class b_2 {
    public final SharedPreferences a;
    public final Object b = new Object();

    public b_2(SharedPreferences preferences) {
        this.a = preferences;
    }
}
