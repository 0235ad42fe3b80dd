/*
 * Typed subclass of Glide's RequestOptions: every override calls the superclass and casts the
 * result back to GlideOptions, so chained calls keep the subclass type. The cast holds because
 * each superclass setter returns this instance or, once autoClone is on, a clone, and cloning
 * keeps the runtime class. The static ...Of factories each start a fresh instance and apply one
 * setting. Six presets are built lazily into static fields and autoCloned, so chaining on a shared
 * preset yields a new copy and never alters the cached one.
 */
package com.almera.dms.model.glidemodule;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The Generated Options for using with RequestBuilder.
 * Each method in this class is identical to one in RequestOptions.
 *
 * @see com.bumptech.glide.request.RequestOptions
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
  /**
   * Each preset starts null, is created on its accessor's first call and is then reused for the
   * life of the process.
   */
  private static GlideOptions centerCropOptions;
  private static GlideOptions centerInsideOptions;
  private static GlideOptions circleCropOptions;
  private static GlideOptions fitCenterOptions;
  private static GlideOptions noAnimationOptions;
  private static GlideOptions noTransformationOptions;

  /**
   * @see RequestOptions#sizeMultiplier(float)
   */
  @CheckResult
  @NonNull
  public static GlideOptions sizeMultiplierOf(
      @FloatRange(from = 0.0, to = 1.0) float value
  ) {
    // A fresh instance per call, so the result can be changed freely; e.g. 0.5f loads at half the
    // target's width and height.
    return new GlideOptions().sizeMultiplier(value);
  }

  /**
   * @see RequestOptions#diskCacheStrategy(DiskCacheStrategy)
   */
  @CheckResult
  @NonNull
  public static GlideOptions diskCacheStrategyOf(
      @NonNull DiskCacheStrategy strategy
  ) {
    // Picks what is written to the disk cache, e.g. DiskCacheStrategy.NONE stores nothing and ALL
    // stores both source data and decoded resource.
    return new GlideOptions().diskCacheStrategy(strategy);
  }

  /**
   * @see RequestOptions#priority(Priority)
   */
  @CheckResult
  @NonNull
  public static GlideOptions priorityOf(@NonNull Priority priority) {
    // Priority orders this load against others waiting in Glide's queue.
    return new GlideOptions().priority(priority);
  }

  /**
   * @see RequestOptions#placeholder(Drawable)
   */
  @CheckResult
  @NonNull
  public static GlideOptions placeholderOf(@Nullable Drawable drawable) {
    // Drawable shown while the load runs; null leaves no placeholder, and the int overload below
    // takes a drawable resource id instead.
    return new GlideOptions().placeholder(drawable);
  }

  /**
   * @see RequestOptions#placeholder(int)
   */
  @CheckResult
  @NonNull
  public static GlideOptions placeholderOf(@DrawableRes int resourceId) {
    return new GlideOptions().placeholder(resourceId);
  }

  /**
   * @see RequestOptions#error(Drawable)
   */
  @CheckResult
  @NonNull
  public static GlideOptions errorOf(@Nullable Drawable drawable) {
    // Shown when the load fails, in place of the placeholder.
    return new GlideOptions().error(drawable);
  }

  /**
   * @see RequestOptions#error(int)
   */
  @CheckResult
  @NonNull
  public static GlideOptions errorOf(@DrawableRes int resourceId) {
    return new GlideOptions().error(resourceId);
  }

  /**
   * @see RequestOptions#skipMemoryCache(boolean)
   */
  @CheckResult
  @NonNull
  public static GlideOptions skipMemoryCacheOf(boolean flag) {
    // true skips the in-memory cache for this load only; the disk cache is still controlled by the
    // disk cache strategy.
    return new GlideOptions().skipMemoryCache(flag);
  }

  /**
   * @see RequestOptions#override(int, int)
   */
  @CheckResult
  @NonNull
  public static GlideOptions overrideOf(@IntRange(from = 0) int width,
      @IntRange(from = 0) int height) {
    // Fixes the requested size in pixels instead of measuring the target, e.g. overrideOf(300,
    // 200) asks for a 300 by 200 image.
    return new GlideOptions().override(width, height);
  }

  /**
   * @see RequestOptions#override(int)
   */
  @CheckResult
  @NonNull
  public static GlideOptions overrideOf(@IntRange(from = 0) int size) {
    // Square shorthand: overrideOf(200) asks for the same size as overrideOf(200, 200).
    return new GlideOptions().override(size);
  }

  /**
   * @see RequestOptions#signature(Key)
   */
  @CheckResult
  @NonNull
  public static GlideOptions signatureOf(@NonNull Key signature) {
    // The signature becomes part of the cache key, so changing it makes Glide load again instead
    // of returning the cached result.
    return new GlideOptions().signature(signature);
  }

  /**
   * @see RequestOptions#timeout(int)
   */
  @CheckResult
  @NonNull
  public static GlideOptions timeoutOf(@IntRange(from = 0) int value) {
    // Network timeout in milliseconds; the annotation allows only zero or more.
    return new GlideOptions().timeout(value);
  }

  /**
   * @see RequestOptions#encodeQuality(int)
   */
  @CheckResult
  @NonNull
  public static GlideOptions encodeQualityOf(
      @IntRange(from = 0, to = 100) int value
  ) {
    // Quality from 0 to 100 used when Glide compresses bitmaps it writes to the disk cache.
    return new GlideOptions().encodeQuality(value);
  }

  /**
   * @see RequestOptions#format(DecodeFormat)
   */
  @CheckResult
  @NonNull
  public static GlideOptions formatOf(@NonNull DecodeFormat format) {
    // Preferred bitmap config, e.g. DecodeFormat.PREFER_RGB_565 uses two bytes per pixel where
    // ARGB_8888 uses four.
    return new GlideOptions().format(format);
  }

  /**
   * @see RequestOptions#frame(long)
   */
  @CheckResult
  @NonNull
  public static GlideOptions frameOf(@IntRange(from = 0) long value) {
    // Chooses a video frame by time in microseconds, e.g. 1000000 selects the frame at one second.
    return new GlideOptions().frame(value);
  }

  /**
   * @see RequestOptions#downsample(DownsampleStrategy)
   */
  @CheckResult
  @NonNull
  public static GlideOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
    // Decides how a source larger than the target is scaled down during decoding.
    return new GlideOptions().downsample(strategy);
  }

  /**
   * @see RequestOptions#encodeFormat(Bitmap.CompressFormat)
   */
  @CheckResult
  @NonNull
  public static GlideOptions encodeFormatOf(
      @NonNull Bitmap.CompressFormat format
  ) {
    // Format for bitmaps written to the cache, e.g. PNG keeps transparency that JPEG would drop.
    return new GlideOptions().encodeFormat(format);
  }

  /**
   * @see RequestOptions#decode(Class)
   */
  @CheckResult
  @NonNull
  public static GlideOptions decodeTypeOf(@NonNull Class<?> resourceClass) {
    // Narrows the decoded resource to the given class, such as Bitmap.
    return new GlideOptions().decode(resourceClass);
  }

  /**
   * @see RequestOptions#set(Option, Object)
   */
  @CheckResult
  @NonNull
  public static <T> GlideOptions option(@NonNull Option<T> option,
      @NonNull T value) {
    // Sets any Glide Option; option values form part of the cache key, so loads with differing
    // values are cached apart.
    return new GlideOptions().set(option, value);
  }

  /**
   * @see RequestOptions#centerCrop()
   */
  @CheckResult
  @NonNull
  public static GlideOptions centerCropTransform() {
    // The first caller creates and autoClones the preset, and later callers share it; without
    // autoClone, one caller's chained change would leak into every later user.
    if (centerCropOptions == null) {
      centerCropOptions = new GlideOptions().centerCrop().autoClone();
    }
    return centerCropOptions;
  }

  /**
   * @see RequestOptions#centerInside()
   */
  @CheckResult
  @NonNull
  public static GlideOptions centerInsideTransform() {
    if (centerInsideOptions == null) {
      centerInsideOptions = new GlideOptions().centerInside().autoClone();
    }
    return centerInsideOptions;
  }

  /**
   * @see RequestOptions#circleCrop()
   */
  @CheckResult
  @NonNull
  public static GlideOptions circleCropTransform() {
    // circleCrop crops to the largest centred circle of the image, cached the same way as the
    // other presets.
    if (circleCropOptions == null) {
      circleCropOptions = new GlideOptions().circleCrop().autoClone();
    }
    return circleCropOptions;
  }

  /**
   * @see RequestOptions#fitCenter()
   */
  @CheckResult
  @NonNull
  public static GlideOptions fitCenterTransform() {
    if (fitCenterOptions == null) {
      fitCenterOptions = new GlideOptions().fitCenter().autoClone();
    }
    return fitCenterOptions;
  }

  /**
   * @see RequestOptions#dontAnimate()
   */
  @CheckResult
  @NonNull
  public static GlideOptions noAnimation() {
    // dontAnimate turns off transitions such as a cross-fade when the image is shown; cached the
    // same way.
    if (noAnimationOptions == null) {
      noAnimationOptions = new GlideOptions().dontAnimate().autoClone();
    }
    return noAnimationOptions;
  }

  /**
   * @see RequestOptions#dontTransform()
   */
  @CheckResult
  @NonNull
  public static GlideOptions noTransformation() {
    // dontTransform removes every transformation, including ones Glide would add from an
    // ImageView's scale type.
    if (noTransformationOptions == null) {
      noTransformationOptions = new GlideOptions().dontTransform().autoClone();
    }
    return noTransformationOptions;
  }

  /**
   * @see RequestOptions#transform(Transformation)
   */
  @CheckResult
  @NonNull
  public static GlideOptions bitmapTransform(
      @NonNull Transformation<Bitmap> transformation) {
    // Not cached, since the transformation differs per call; each call builds new options around
    // it.
    return new GlideOptions().transform(transformation);
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#clone()
   */
  @CheckResult
  @Override
  public GlideOptions clone() {
    // Cloning keeps the runtime class, so the cast holds; the copy is unlocked and has autoClone
    // off, so it can be edited even when this instance is locked.
    return (GlideOptions) super.clone();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions apply(@NonNull BaseRequestOptions<?> other) {
    // Values that other has set replace this instance's, and settings other left unset are kept.
    return (GlideOptions) super.apply(other);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    // true lets source fetches run on an unbounded thread pool instead of the default bounded one.
    return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions useAnimationPool(boolean flag) {
    // true decodes frames of animated resources, such as GIFs, on Glide's separate animation pool.
    return (GlideOptions) super.useAnimationPool(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions onlyRetrieveFromCache(boolean flag) {
    // true makes the load fail rather than fetch when the resource is in neither memory nor disk
    // cache.
    return (GlideOptions) super.onlyRetrieveFromCache(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
    return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions priority(@NonNull Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions placeholder(@Nullable Drawable drawable) {
    return (GlideOptions) super.placeholder(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions placeholder(@DrawableRes int resourceId) {
    return (GlideOptions) super.placeholder(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions fallback(@Nullable Drawable drawable) {
    // Fallback is shown when the model passed to load is null, whereas error is shown when a load
    // fails.
    return (GlideOptions) super.fallback(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions fallback(@DrawableRes int resourceId) {
    return (GlideOptions) super.fallback(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions error(@Nullable Drawable drawable) {
    return (GlideOptions) super.error(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions error(@DrawableRes int resourceId) {
    return (GlideOptions) super.error(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions theme(@Nullable Resources.Theme theme) {
    // Theme used to resolve the placeholder, error and fallback resource ids.
    return (GlideOptions) super.theme(theme);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions skipMemoryCache(boolean skip) {
    return (GlideOptions) super.skipMemoryCache(skip);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions override(int width, int height) {
    return (GlideOptions) super.override(width, height);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions override(int size) {
    return (GlideOptions) super.override(size);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions signature(@NonNull Key signature) {
    return (GlideOptions) super.signature(signature);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions timeout(@IntRange(from = 0) int timeout) {
    return (GlideOptions) super.timeout(timeout);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions optionalCenterCrop() {
    // optional variants skip resource types with no matching transformation instead of throwing,
    // unlike centerCrop and the other plain variants.
    return (GlideOptions) super.optionalCenterCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions centerCrop() {
    return (GlideOptions) super.centerCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions fitCenter() {
    return (GlideOptions) super.fitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions centerInside() {
    return (GlideOptions) super.centerInside();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions optionalCircleCrop() {
    return (GlideOptions) super.optionalCircleCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions circleCrop() {
    return (GlideOptions) super.circleCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
    return (GlideOptions) super.encodeQuality(quality);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions format(@NonNull DecodeFormat format) {
    return (GlideOptions) super.format(format);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions frame(@IntRange(from = 0) long frameTimeMicros) {
    return (GlideOptions) super.frame(frameTimeMicros);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideOptions) super.downsample(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (GlideOptions) super.encodeFormat(format);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions decode(@NonNull Class<?> clazz) {
    return (GlideOptions) super.decode(clazz);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions disallowHardwareConfig() {
    // Keeps Glide from decoding into hardware bitmaps, whose pixels cannot be read or drawn in
    // software.
    return (GlideOptions) super.disallowHardwareConfig();
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y value) {
    return (GlideOptions) super.set(option, value);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  @Override
  @SafeVarargs
  @CheckResult
  @NonNull
  public final GlideOptions transform(@NonNull Transformation<Bitmap>... transformation) {
    // Final because @SafeVarargs is allowed only on methods that cannot be overridden; the
    // transformations are applied in the given order.
    return (GlideOptions) super.transform(transformation);
  }

  @Override
  @SuppressWarnings("unchecked")
  @CheckResult
  @NonNull
  public <Y> GlideOptions transform(@NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    // Binds the transformation to one resource class only, unlike the Bitmap overloads.
    return (GlideOptions) super.transform(resourceClass, transformation);
  }

  @Override
  @SuppressWarnings("unchecked")
  @CheckResult
  @NonNull
  public <Y> GlideOptions optionalTransform(@NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    // Same per-class binding, but an optional one that is skipped rather than failing.
    return (GlideOptions) super.optionalTransform(resourceClass, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideOptions) super.optionalTransform(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  @Deprecated
  @SafeVarargs
  public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
    return (GlideOptions) super.transforms(transformations);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions dontTransform() {
    return (GlideOptions) super.dontTransform();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions dontAnimate() {
    return (GlideOptions) super.dontAnimate();
  }

  @Override
  @NonNull
  public GlideOptions lock() {
    // Once locked, any setter throws IllegalStateException unless autoClone is on; clone gives an
    // editable copy.
    return (GlideOptions) super.lock();
  }

  @Override
  @NonNull
  public GlideOptions autoClone() {
    // Locks this instance and makes every later setter return a changed clone instead, which is
    // how the static presets stay intact.
    return (GlideOptions) super.autoClone();
  }
}
