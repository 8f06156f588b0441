/*
 * Holds string resource ids for muscle group titles, in a fixed order. Code that picks a title by
 * index depends on that order, so reordering the array changes which group a given position shows.
 */
package app.tasks

import com.proyecto.sportlifeperu.R

object MuscleGroups {
    /**
    * String resources with the titles of the muscle groups
    */
    val groupNames = arrayOf(
        R.string.txt_spinner_grupo_hombros,
        R.string.txt_spinner_grupo_pecho,
        R.string.txt_spinner_grupo_biceps_der,
        R.string.txt_spinner_grupo_biceps_izq,
        R.string.txt_spinner_grupo_antebrazo_der,
        R.string.txt_spinner_grupo_antebrazo_izq,
        R.string.txt_spinner_grupo_abdominales,
        R.string.txt_spinner_grupo_cintura,
        R.string.txt_spinner_grupo_cadera,
        R.string.txt_spinner_grupo_muslo_der,
        R.string.txt_spinner_grupo_muslo_izq,
        R.string.txt_spinner_grupo_gemelo_der,
        R.string.txt_spinner_grupo_gemelo_izq,
        R.string.txt_spinner_grupo_cuello
    )
}
