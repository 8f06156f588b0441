package app.exercise.actions

/** The header row of an exercise list: the toolbar's title, the title under it and the session's picture. */
data class ExerciseListHeaderData(
    val toolbarTitle: String,
    val title: String,
    val urlImage: String? = null,
    val urlImageBackground: String? = null
)
