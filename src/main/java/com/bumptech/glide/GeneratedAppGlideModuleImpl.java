package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talvanix.app.wallpaper.glide.MyGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Written by hand in place of the class Glide's annotation processor generates (no annotation
 * processing runs in this build). Glide looks it up by this name and so applies
 * {@link MyGlideModule}.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final MyGlideModule appGlideModule;

  /**
   * Glide finds this class by name and calls this constructor with a Context, so the name and
   * signature must stay as they are.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new MyGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // When false, Glide skips the GlideModule entries in the manifest.
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    // No library module is excluded.
    return Collections.emptySet();
  }
}
