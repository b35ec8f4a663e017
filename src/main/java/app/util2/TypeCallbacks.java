/*
 * Exposes one shared TypeCallbacks instance, resolved once from
 * TypeCallbacksDefaults.Holder.DEFAULT, plus a two-argument type-matching callback.
 */
package app.util2;

import types.TypeInfo;

public interface TypeCallbacks {
    TypeCallbacks instance = createInstance();

    static TypeCallbacks createInstance() {
        return TypeCallbacksDefaults.Holder.DEFAULT;
    }
    
    interface TypeMatcher {
        boolean matches(TypeInfo type1, TypeInfo type2);
    }
}
