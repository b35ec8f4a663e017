package experiments;

/**
 * Stand-in for Firebase A/B Testing's client (com.google.firebase.abt.FirebaseABTesting, not on
 * Maven Central) that Remote Config reports activated experiments to; the app runs none.
 */
public final class ExperimentsClient {
}
