// Stand-in for Crashlytics' analytics event logger under the name the first commit imports it by:
// it is com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
// (logEvent(String, Bundle)), so an implementer can be handed to Crashlytics as one.
package app.analytics;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

public interface ResultHandler extends AnalyticsEventLogger {
}
