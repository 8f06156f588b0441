/*
 * Describes one outcome page as a mutable bag of texts, button labels, answer cards and listeners,
 * all nullable so that a page fills only what its type needs. The primary constructor's defaults
 * are cancelable true, type DOUBLE_TEXT and level SUCCESS. Every secondary constructor forwards to
 * it by name and leaves the fields it does not mention at those defaults. Being a data class,
 * equals, hashCode and copy cover all of these properties, listeners included, and copy shares the
 * same listener objects.
 */
package com.zalnerix.common.entities.uimodel.commons

import app.adapters.multi.ResultScreenFragment

/**
 * What the full-screen outcome page (ResultScreenFragment) shows and does: header [title] and [subtitle],
 * the body texts and button labels its [type] lays out, the [level] colour, and the listeners its controls call.
 * Java callers build it through the all-defaults constructor and the setters; the secondary constructors take the
 * names that the Kotlin callers give the same fields.
 */
data class ResultData(
    var title: String? = null,
    var subtitle: String? = null,
    var text1: String? = null,
    var text2: String? = null,
    var text3: String? = null,
    var textButton1: String? = null,
    var textButton2: String? = null,
    var textButton3: String? = null,
    var satisfaction1: Satisfaction? = null,
    var satisfaction2: Satisfaction? = null,
    var satisfaction3: Satisfaction? = null,
    var satisfactionListener: ResultScreenFragment.SatisfactionListener? = null,
    var addBookingCalendarListener: ResultScreenFragment.Callback? = null,
    var listener2: ResultScreenFragment.ClickListener? = null,
    var listener3: ResultScreenFragment.ClickListener? = null,
    var cancelable: Boolean = true,
    var type: TypeResultScreen = TypeResultScreen.DOUBLE_TEXT,
    var level: LevelResultScreen = LevelResultScreen.SUCCESS,
    var closeAction: ResultScreenFragment.ClickListener? = null,
    var listener1: ResultScreenFragment.ClickListener? = null,
    var dismissListener: ResultScreenFragment.ClickListener? = null,
    var listenerOption: ResultScreenFragment.IndexListener? = null,
    var confirmCallback: ResultScreenFragment.Callback? = null
) {
    /** Two-button question: [message] under the title, [messageTwo] in the body, primary and secondary labels. */
    constructor(
        title: String?, message: String?, messageTwo: String?, labelPrimaryButton: String?, labelSecondaryButton: String?,
        levelResultScreen: LevelResultScreen, typeResultScreen: TypeResultScreen, clickListener: ResultScreenFragment.ClickListener?
    ) : this(
        title = title, subtitle = message, text1 = messageTwo, textButton1 = labelPrimaryButton,
        textButton2 = labelSecondaryButton, level = levelResultScreen, type = typeResultScreen, listener1 = clickListener
    )

    /**
     * The three seven-argument constructors differ only in where the Boolean and the two enums
     * sit: this one takes (four texts, cancelable, type, level), the next (four texts, type,
     * level, cancelable) and the last (four texts, level, type, cancelable). All three fill title,
     * subtitle, text1, textButton1, cancelable, type and level the same way; here the titleResId
     * string goes to subtitle. Reordering one signature to match another would make them clash and
     * fail to compile.
     */
    constructor(
        headTitle: String?, titleResId: String?, descriptionResId: String?, txtPrimaryButton: String?,
        isCancelable: Boolean, typeResultScreen: TypeResultScreen, levelResultScreen: LevelResultScreen
    ) : this(
        title = headTitle, subtitle = titleResId, text1 = descriptionResId, textButton1 = txtPrimaryButton,
        cancelable = isCancelable, type = typeResultScreen, level = levelResultScreen
    )

    /**
     * This constructor maps the same way as the one above. No listener is set, so every listener
     * stays null until it is assigned afterwards.
     */
    constructor(
        title: String?, message: String?, description: String?, textButtonExtra: String?,
        typeScreen: TypeResultScreen, levelScreen: LevelResultScreen, isCancelable: Boolean
    ) : this(
        title = title, subtitle = message, text1 = description, textButton1 = textButtonExtra,
        cancelable = isCancelable, type = typeScreen, level = levelScreen
    )

    /**
     * This is the text-and-button page with the level before the type. Like the other
     * seven-argument forms, it leaves the listeners and satisfaction fields unset.
     */
    constructor(
        title: String?, info: String?, description: String?, titleButton: String?,
        levelResultScreen: LevelResultScreen, typeResultScreen: TypeResultScreen, isCancelable: Boolean
    ) : this(
        title = title, subtitle = info, text1 = description, textButton1 = titleButton,
        cancelable = isCancelable, type = typeResultScreen, level = levelResultScreen
    )

    /** The three-card satisfaction question. */
    constructor(
        title: String?, subtitle: String?, question: String?, levelOneText: Satisfaction, levelTwoText: Satisfaction,
        levelThreeText: Satisfaction, listener: ResultScreenFragment.SatisfactionListener?
    ) : this(
        title = title, subtitle = subtitle, text1 = question, satisfaction1 = levelOneText, satisfaction2 = levelTwoText,
        satisfaction3 = levelThreeText, satisfactionListener = listener, type = TypeResultScreen.SATISFACTION
    )
}
