package com.lorrovia.netguard;

import module.BaseGlideModule;

/**
 * All Glide module behaviour comes from BaseGlideModule.
 */
public final class GlideHelper extends BaseGlideModule {
}
