/*
 * Makes Glide requests start from CustomRequestBuilder and keeps default options as
 * CustomRequestOptions.
 */
package app.common;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import m6.n_2;

public class CustomRequestManager extends RequestManager {
    public CustomRequestManager(Glide glide, m6.i_2 lifecycle,
                                n_2 requestTracker, Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    @Override
    public void e(p6.h_2 defaultRequestOptions) {
        // Options already of the custom type are stored as given. Other options are copied into a
        // new CustomRequestOptions through applyOptions, so the stored defaults are of the custom
        // type in both branches.
        if (defaultRequestOptions instanceof CustomRequestOptions) {
            super.e(defaultRequestOptions);
        } else {
            super.e(new CustomRequestOptions().applyOptions(defaultRequestOptions));
        }
    }

    @Override
    public RequestBuilder b() {
        return (CustomRequestBuilder) super.b();
    }

    @Override
    public <TranscodeType> RequestBuilder<TranscodeType> as(Class<TranscodeType> resourceClass) {
        // Builds a new builder on each call, passing the inherited c and d unchanged together with
        // this manager.
        return new CustomRequestBuilder<>(c, this, resourceClass, d);
    }
}
