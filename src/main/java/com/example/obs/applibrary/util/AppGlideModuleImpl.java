/*
 * Declares the app's Glide module and turns off manifest parsing, so Glide does not scan the
 * manifest for modules.
 */
package com.example.obs.applibrary.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 生成GlideApp / GlideRequest
 */
@GlideModule
public class AppGlideModuleImpl extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
