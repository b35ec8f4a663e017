// Stand-in for Play services' com.google.android.gms.appset.AppSet (play-services-appset is not on
// Maven Central): the client gives an id made once per install and kept in the app's preferences
// (app scope, as without Play services).
package com.google.android.gms.appset;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class AppSet {
    private AppSet() {
    }

    public static AppSetIdClient getClient(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return () -> {
            SharedPreferences prefs = app.getSharedPreferences("app_set_id", Context.MODE_PRIVATE);
            String id = prefs.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("id", id).apply();
            }
            return Tasks.forResult(new AppSetIdInfo(id, AppSetIdInfo.SCOPE_APP));
        };
    }
}
