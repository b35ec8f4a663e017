/*
 * Request options subtype that mirrors CustomRequestBuilder: each override forwards to the
 * inherited method and casts the result back to CustomRequestOptions, so a failed cast throws
 * ClassCastException. CustomRequestManager uses applyOptions to convert plain options into this
 * type before it stores them as defaults.
 */
package app.common;

import com.bumptech.glide.Priority;

import x5.k_2;

public final class CustomRequestOptions extends p6.h_2 {

    @Override
    public p6.a_2 a(p6.a_2<?> other) {
        return (CustomRequestOptions) super.a(other);
    }

    /**
     * Calls the same inherited a as the override above but declares CustomRequestOptions as its
     * return type, so callers such as CustomRequestManager.e need no cast.
     */
    public CustomRequestOptions applyOptions(p6.a_2<?> other) {
        return (CustomRequestOptions) super.a(other);
    }

    @Override
    public p6.a_2 b() {
        return (CustomRequestOptions) super.b();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Copies through the inherited e_5 rather than super.clone, so clone and e_5 below return
        // through one path.
        return (CustomRequestOptions) super.e_5();
    }

    @Override
    public p6.a_2 e_5() {
        return (CustomRequestOptions) super.e_5();
    }

    @Override
    public p6.a_2 u(Priority priority) {
        return (CustomRequestOptions) super.u(priority);
    }

    @Override
    public p6.a_2 s(int value) {
        return (CustomRequestOptions) super.s(value);
    }

    @Override
    public p6.a_2 r(int width, int height) {
        return (CustomRequestOptions) super.r(width, height);
    }

    @Override
    public p6.a_2 f(Class<?> aClass) {
        return (CustomRequestOptions) super.f(aClass);
    }

    @Override
    public p6.a_2 l() {
        // Sets the inherited flag L and returns this instance without delegating, matching the
        // builder's l().
        this.L = true;
        return this;
    }

    @Override
    public p6.a_2 h(z5.k_2 strategy) {
        return (CustomRequestOptions) super.h(strategy);
    }

    @Override
    public p6.a_2 i(g6.k_2 strategy) {
        return (CustomRequestOptions) super.i(strategy);
    }

    @Override
    public p6.a_2 E(k_2 transformation) {
        // Passes true as the second argument to the inherited F instead of calling super.E.
        return (CustomRequestOptions) F(transformation, true);
    }

    @Override
    public p6.a_2 n() {
        return (CustomRequestOptions) super.n();
    }

    @Override
    public p6.a_2 p() {
        return (CustomRequestOptions) super.p();
    }

    @Override
    public p6.a_2 m() {
        return (CustomRequestOptions) super.m();
    }

    @Override
    public p6.a_2 z(float multiplier) {
        return (CustomRequestOptions) super.z(multiplier);
    }

    @Override
    public p6.a_2 G(boolean flag) {
        return (CustomRequestOptions) super.G(flag);
    }

    @Override
    public p6.a_2 B(boolean flag) {
        return (CustomRequestOptions) super.B(flag);
    }

    @Override
    public p6.a_2 x(x5.f_2 option, Object value) {
        return (CustomRequestOptions) super.x(option, value);
    }

    @Override
    public p6.a_2 y(x5.e_2 key) {
        return (CustomRequestOptions) super.y(key);
    }
}
