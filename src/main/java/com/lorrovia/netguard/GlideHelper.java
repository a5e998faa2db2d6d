package com.lorrovia.netguard;

import com.bumptech.glide.module.AppGlideModule;

/**
 * All Glide module behaviour comes from AppGlideModule.
 */
public final class GlideHelper extends AppGlideModule {
}
