package listener;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.smartlook.sdk.smartlook.SetupOptions;

/**
 * Stand-in for the session-recording SDK's internal lifecycle listener (the SDK is not on Maven
 * Central): what lifecycle.CallbackRegistry calls on every registered SDK service, through the
 * lifecycle/*Action classes. Each call does nothing unless the service overrides it.
 */
public interface LifecycleListener {
    default void onSetup(SetupOptions options) {
    }

    default void onSetupActivity(Activity activity) {
    }

    default void onStartRecording() {
    }

    default void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
    }

    default void onDetachFragment(FragmentManager fragmentManager, Fragment fragment) {
    }

    default void onReplaceFragment(FragmentManager fragmentManager, Fragment fragment) {
    }

    default void onError(Throwable error) {
    }

    default void onReady() {
    }

    default void onSettled() {
    }
}
