/*
 * Extends Glide's RequestBuilder so that a request chain keeps running on this subclass. Nearly
 * every override forwards to the inherited method and casts the result back to
 * CustomRequestBuilder, so the runtime type is checked at each step even though most declared
 * return types stay the base types. The load overloads, c() and E() go through other inherited
 * helpers instead of their own super method. CustomRequestManager.as creates the instances, which
 * is how a chain starts with this type.
 */
package app.common;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import x5.k_2;

/**
 * The raw casts in the methods below need the inherited call to return a CustomRequestBuilder; any
 * other object makes the cast throw ClassCastException.
 */
public class CustomRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    public CustomRequestBuilder(Glide glide,
                                RequestManager requestManager,
                                Class<TranscodeType> transcodeClass,
                                Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @Deprecated
    public RequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return (CustomRequestBuilder) super.thumbnail(sizeMultiplier);
    }

    @Override
    public RequestBuilder<TranscodeType> load(Object model) {
        // All three load overloads pass the model to the inherited T rather than to super.load, so
        // Object, Uri and String models share one path.
        return (CustomRequestBuilder) T(model);
    }

    @Override
    public RequestBuilder<TranscodeType> load(Uri model) {
        return (CustomRequestBuilder) T(model);
    }

    @Override
    public RequestBuilder<TranscodeType> load(String model) {
        return (CustomRequestBuilder) T(model);
    }

    @Override
    public RequestBuilder<TranscodeType> P(p6.g_2<TranscodeType> targetListener) {
        return (CustomRequestBuilder) super.P(targetListener);
    }

    @Override
    public CustomRequestBuilder<TranscodeType> clone() {
        return (CustomRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public p6.a_2 e_5() {
        return clone();
    }

    @Override
    public RequestBuilder<TranscodeType> H(p6.g_2<TranscodeType> targetListener) {
        return (CustomRequestBuilder) super.H(targetListener);
    }

    @Override
    public RequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (CustomRequestBuilder) super.transition(transitionOptions);
    }

    @Override
    public p6.a_2 a(p6.a_2<?> other) {
        // Forwards to super.apply, not super.a, so a and apply share one path.
        return (CustomRequestBuilder) super.apply(other);
    }

    @Override
    public RequestBuilder<TranscodeType> apply(p6.a_2<?> requestOptions) {
        return (CustomRequestBuilder) super.apply(requestOptions);
    }

    @Override
    public p6.a_2 c() {
        // On each call, passes the value g6.k_2.c and a new g6.i_2 instance to the inherited C.
        return (CustomRequestBuilder) C(g6.k_2.c, new g6.i_2());
    }

    @Override
    public p6.a_2 u(Priority priority) {
        return (CustomRequestBuilder) super.u(priority);
    }

    @Override
    public p6.a_2 s(int value) {
        return (CustomRequestBuilder) super.s(value);
    }

    @Override
    public p6.a_2 r(int width, int height) {
        return (CustomRequestBuilder) super.r(width, height);
    }

    @Override
    public p6.a_2 f(Class<?> aClass) {
        return (CustomRequestBuilder) super.f(aClass);
    }

    @Override
    public p6.a_2 l() {
        // Sets the inherited flag L and returns this same instance without calling the superclass
        // method, so only L changes here.
        this.L = true;
        return this;
    }

    @Override
    public p6.a_2 h(z5.k_2 strategy) {
        return (CustomRequestBuilder) super.h(strategy);
    }

    @Override
    public p6.a_2 i(g6.k_2 strategy) {
        return (CustomRequestBuilder) super.i(strategy);
    }

    @Override
    public p6.a_2 E(k_2 transformation) {
        // Passes true as the second argument to the inherited F instead of calling super.E.
        return (CustomRequestBuilder) F(transformation, true);
    }

    @Override
    public p6.a_2 n() {
        return (CustomRequestBuilder) super.n();
    }

    @Override
    public p6.a_2 p() {
        return (CustomRequestBuilder) super.p();
    }

    @Override
    public p6.a_2 m() {
        return (CustomRequestBuilder) super.m();
    }

    @Override
    public p6.a_2 z(float multiplier) {
        return (CustomRequestBuilder) super.z(multiplier);
    }

    @Override
    public p6.a_2 G(boolean flag) {
        return (CustomRequestBuilder) super.G(flag);
    }

    @Override
    public p6.a_2 B(boolean flag) {
        return (CustomRequestBuilder) super.B(flag);
    }

    @Override
    public p6.a_2 x(x5.f_2 option, Object value) {
        return (CustomRequestBuilder) super.x(option, value);
    }

    @Override
    public p6.a_2 y(x5.e_2 key) {
        return (CustomRequestBuilder) super.y(key);
    }
}
