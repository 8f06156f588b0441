package com.Zaltalin.TgApp.application

import com.bumptech.glide.module.AppGlideModule

/**
 * An empty subclass, so Glide runs with its default options.
 */
@com.Zaltalin.TgApp.application.GlideModule
class GlideModule : AppGlideModule()
