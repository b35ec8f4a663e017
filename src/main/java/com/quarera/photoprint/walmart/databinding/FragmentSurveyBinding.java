/*
 * Binds the survey page's layout, a LinearLayout holding one WebView. bind casts the root, and the
 * constructor looks up the WebView by id with no presence check. A layout without it yields a null
 * surveyWebView instead of an exception.
 */
package com.quarera.photoprint.walmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quarera.photoprint.walmart.R;

/** View binding of fragment_survey.xml (post-order survey page). */
public final class FragmentSurveyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView surveyWebView;

    private FragmentSurveyBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.surveyWebView = rootView.findViewById(R.id.surveyWebView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root, so bind gets a LinearLayout; addView does
        // the attaching when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSurveyBinding bind(@NonNull View rootView) {
        // A root of another type throws ClassCastException at this cast.
        return new FragmentSurveyBinding((LinearLayout) rootView);
    }
}
