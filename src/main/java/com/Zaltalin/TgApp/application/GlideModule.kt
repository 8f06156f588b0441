/*
 * Registers an AppGlideModule so Glide's annotation processor generates the app-wide Glide API.
 */
package com.Zaltalin.TgApp.application

import com.bumptech.glide.module.AppGlideModule

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule()
