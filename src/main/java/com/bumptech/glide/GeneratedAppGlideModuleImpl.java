/*
 * Lets Glide start with the app's settings. Glide builds this class once and calls it in three
 * steps: options, then components, then the manifest-parsing check. In the component step the
 * OkHttp integration registers before the app module, so the app module's registrations come after
 * it.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import com.quarera.photoprint.GlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's @GlideModule (Glide finds it by this
 * name): the app module's options, the OkHttp library module's components, then the app module's.
 * The generated request API is not used, so Glide's own request manager factory stays.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final GlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    // One app module instance serves all three callbacks; the Context argument isn't needed to
    // build it.
    appGlideModule = new GlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    // A new OkHttp module is made on each call and used only for this registration.
    new OkHttpLibraryGlideModule().registerComponents(context, glide, registry);
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set leaves every library module in Glide's lookup.
    return Collections.emptySet();
  }
}
