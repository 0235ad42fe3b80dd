package com.almera.dms.model.glidemodule;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide's annotation processor builds GlideRequests and GlideRequest from it, which
 * GlideApp hands out.
 */
@GlideModule
public final class DmsGlideModule extends AppGlideModule {
}
