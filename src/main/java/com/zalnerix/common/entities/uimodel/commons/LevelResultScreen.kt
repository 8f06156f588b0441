/*
 * Outcome levels for the result page; ResultData uses SUCCESS when none is given.
 */
package com.zalnerix.common.entities.uimodel.commons

/** The outcome's level: ResultScreenFragment colours the page green, yellow or red by it. */
enum class LevelResultScreen {
    SUCCESS, WARNING, ERROR
}
