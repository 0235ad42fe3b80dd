/*
 * Static entry point that forwards each call to Glide with the same arguments. The with(...)
 * overloads cast Glide's RequestManager to GlideRequests, so callers get the typed request API;
 * that cast only succeeds if Glide was set up to create GlideRequests instances. The init and
 * tearDown methods are marked VisibleForTesting and replace or reset the global Glide singleton.
 */
package com.almera.dms.model.glidemodule;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * The Generated API for using with Glide.
 *
 * @see com.bumptech.glide.Glide
 */
public final class GlideApp {
  /**
   * Private so the class only serves as a holder of static methods and is never instantiated.
   */
  private GlideApp() {
  }

  /**
   * @see Glide#get(Context)
   */
  @NonNull
  public static Glide get(@NonNull Context context) {
    // Returns the process-wide Glide singleton, which Glide builds lazily on first use.
    return Glide.get(context);
  }

  /**
   * @see Glide#getPhotoCacheDir(Context)
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    // May return null, per the annotation, so callers must check before writing files.
    return Glide.getPhotoCacheDir(context);
  }

  /**
   * @see Glide#getPhotoCacheDir(Context, String)
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  /**
   * @see Glide#init(Context, GlideBuilder)
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
    // The lint suppression allows this VisibleForTesting call from non-test code.
    Glide.init(context, builder);
  }

  /**
   * @see Glide#init(Glide)
   * @deprecated use {@link #init(Context, GlideBuilder)} instead.
   */
  @Deprecated
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(Glide glide) {
    Glide.init(glide);
  }

  /**
   * @see Glide#tearDown()
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {
    // Drops the global Glide instance so a test can start from a fresh one.
    Glide.tearDown();
  }

  /**
   * @see Glide#with(Context)
   */
  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    // A ClassCastException here would mean Glide's request manager factory is not producing
    // GlideRequests.
    return (GlideRequests) Glide.with(context);
  }

  /**
   * @see Glide#with(android.app.Activity)
   */
  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * @see Glide#with(FragmentActivity)
   */
  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * @see Glide#with(android.app.Fragment)
   * @deprecated Use {@link #with(Fragment)} instead.
   */
  @Deprecated
  @NonNull
  public static GlideRequests with(@NonNull android.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * @see Glide#with(Fragment)
   */
  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    // Ties the returned requests to the fragment's lifecycle, so they pause and clear along with
    // it.
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * @see Glide#with(View)
   */
  @NonNull
  public static GlideRequests with(@NonNull View view) {
    // Glide finds the fragment or activity that holds the view and uses its lifecycle.
    return (GlideRequests) Glide.with(view);
  }
}
