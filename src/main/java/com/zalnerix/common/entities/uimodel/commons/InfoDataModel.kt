/*
 * Holds optional texts and a callback for an info dialog, all mutable and null by default.
 */
package com.zalnerix.common.entities.uimodel.commons

import app.adapters.multi.InfoDialogFragment
import java.io.Serializable

data class InfoDataModel(
    var title: String? = null,
    var subtitle: String? = null,
    var message: String? = null,
    var textButton: String? = null,
    var listener: InfoDialogFragment.Callback? = null) : Serializable
