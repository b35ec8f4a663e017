// Stand-in for Crashlytics' analytics connector holder (not public API): the Firebase Analytics
// instance that Crashlytics' breadcrumb events are logged to.
package app.tracking;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsWrapper {
    public final FirebaseAnalytics firebaseAnalytics;

    public AnalyticsWrapper(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }
}
