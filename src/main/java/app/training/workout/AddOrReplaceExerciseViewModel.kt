/*
 * Loads the exercises, activities and sports that can be added to or swapped into a workout,
 * filters them by a numeric filter id and a free-text search, and writes the result into the
 * shared elementsToAddOrReplace holder. That holder is then published through
 * elementsToAddOrReplaceResultNew, and a null emission means the source data is not loaded or the
 * load failed. findExercises and findActivitiesAndSports call the repository on the IO dispatcher
 * only when nothing usable is cached, then hand off to filterExercises or
 * filterActivitiesAndSports, which read only the cache. addSelectedElements and replaceExercise
 * send writes and report success as a Boolean on bodyPartToAddResult.
 */
package app.training.workout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AddReplaceExerciseRepository
import app.tasks.SingleLiveEvent
import app.result.Result
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterList
import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import com.zalnerix.common.entities.uimodel.training.ElementsSelectedToAddOrReplace
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.common.entities.api.training.addreplace.AddExercise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.Normalizer

/**
 * Controla la logica FILTRAR EJERCICIOS y REEMPLAZAR EJERCICIO
 * ViewModel para la plantalla de filtrar y reemplazar / añadir ejercicios
 */
class AddOrReplaceExerciseViewModel(
    val elementsToAddOrReplace: ElementsToAddOrReplace,
    val addOrReplaceExerciseRepository: AddReplaceExerciseRepository
) : ViewModel() {

    /**
     * Id whose exercises are held in exercisesFilterList. It is set only after a successful load,
     * so a failed load leaves it unchanged and the next call for that id fetches again.
     */
    private var lastExerciseId: Int? = null
    /**
     * Observers must handle null, which is sent when the needed list was never loaded or the
     * repository call did not succeed.
     */
    val elementsToAddOrReplaceResultNew = SingleLiveEvent<ElementsToAddOrReplace>()
    /**
     * Filled by findExercises and read by filterExercises. Calling filterExercises before any
     * successful load emits null.
     */
    var exercisesFilterList: ExercisesObjectiveFilterList? = null
    /**
     * Loaded once and never cleared here, so later searches filter this copy without calling the
     * repository.
     */
    private var activitiesAndSportsCenter: GetActivitiesAndSportsCenter? = null
    /**
     * True only when the add or replace repository call returned Result.Success, otherwise false.
     */
    val bodyPartToAddResult = SingleLiveEvent<Boolean>()

    /**
     * NFD splits accented letters into a base letter plus combining marks (category Mn), and the
     * regex drops those marks. For example, "Glúteo" becomes "Gluteo". Only item names pass
     * through this, while the search text is compared as given.
     */
    private fun String.removeTildes(): String {
        val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
        val pattern = "\\p{Mn}+".toRegex()
        return pattern.replace(temp, "")
    }

    /**
     * Filtra el listado de activities y sports con el filtro seleccionado
     * @param filterId id del filtro seleccionado
     * @param input busqueda libre introducida
     */
    fun filterActivitiesAndSports(filterId: Int, input: String?) {
        // An empty search is treated like null, so it keeps the whole list.
        val filterInput = input?.takeIf { it.isNotEmpty() }
        val center = activitiesAndSportsCenter
        if (center == null) {
            elementsToAddOrReplaceResultNew.value = null
        } else {
            // -1: actividades y deportes, 13: solo deportes, resto: solo actividades
            when {
                // Any filter other than -1 and 13 rewrites only the activities, and the sports
                // list keeps whatever it last held. For example, filterId 3 with "yoga" keeps the
                // activities whose accent-stripped name contains "yoga", ignoring case.
                filterId != -1 && filterId != 13 -> {
                    elementsToAddOrReplace.replaceActivities(
                        filterInput?.let { value ->
                            ArrayList(center.activities.filter { activity ->
                                activity.name.removeTildes().contains(value, true)
                            })
                        } ?: ArrayList(center.activities)
                    )
                }

                else -> {
                    // Activities are rewritten only for -1. For 13 they keep their previous
                    // contents.
                    if (filterId == -1) {
                        elementsToAddOrReplace.replaceActivities(
                            filterInput?.let { value ->
                                ArrayList(center.activities.filter { activity ->
                                    activity.name.removeTildes().contains(value, true)
                                })
                            } ?: ArrayList(center.activities)
                        )
                    }
                    // Both branches of this if build the same sports list, so -1 and 13 set sports
                    // identically.
                    if (filterId == -1) {
                        elementsToAddOrReplace.replaceSports(
                            filterInput?.let { value ->
                                ArrayList(center.sports.filter { sport ->
                                    sport.name.removeTildes().contains(value, true)
                                })
                            } ?: ArrayList(center.sports)
                        )
                    } else {
                        elementsToAddOrReplace.replaceSports(
                            filterInput?.let { value ->
                                ArrayList(center.sports.filter { sport ->
                                    sport.name.removeTildes().contains(value, true)
                                })
                            } ?: ArrayList(center.sports)
                        )
                    }
                }
            }
            // The same mutable holder is published each time, not a copy.
            this.elementsToAddOrReplaceResultNew.value = this.elementsToAddOrReplace
        }
    }

    /**
     *  Filtra los ejercicios por 'searchInput' involucrados en rellenar la cabecera.
     * @param idExerciseToReplace id del ejercicio que se va a reemplazar / Identificador del header con el resto de ejercicios
     * @param filterId id del filtro de musculo cuadricep/gluteo...
     * @param searchInput filtro libre de busqueda introducido
     **/
    fun findExercises(idExerciseToReplace: Int, filterId: Int, searchInput: String?) {
        // The repository is queried only when no id is cached or the id changed. Otherwise the
        // cached list is just re-filtered.
        if (lastExerciseId == null || idExerciseToReplace != lastExerciseId) {
            // viewModelScope runs on the main thread, so only the repository call is moved to IO,
            // and the LiveData value is set back on the main thread.
            viewModelScope.launch {
                    val exercisesFilterResult = withContext(Dispatchers.IO) {
                        addOrReplaceExerciseRepository.getExercisesWithObjectiveFilter(idExerciseToReplace)
                    }
                    if (exercisesFilterResult is Result.Success) {
                        // The cache id and list are updated together and only on success, before
                        // filtering reads them.
                        lastExerciseId = idExerciseToReplace
                        exercisesFilterList = exercisesFilterResult.data
                        filterExercises(filterId, searchInput)
                    } else {
                        // Any non-Success result emits null, while exercisesFilterList still holds
                        // the list for the previous id.
                        elementsToAddOrReplaceResultNew.value = null
                    }
                }
        } else {
            // This cached path runs synchronously and emits before the method returns.
            filterExercises(filterId, searchInput)
        }
    }

    /**
     *  Filtra los ejercicios involucrados en rellenar la cabecera.
     * @param filterId id del filtro de musculo cuadricep/gluteo...
     * @param searchInput filtro libre de busqueda introducido
     **/
    fun filterExercises(filterId: Int, searchInput: String?) {
        val exercisesList = exercisesFilterList
        if (exercisesList == null) {
            elementsToAddOrReplaceResultNew.value = null
        } else {
            // Despite the name, the text is not lowercased. Case is ignored by contains(...,
            // true).
            val searchLower = searchInput?.takeIf { it.isNotEmpty() }
            // -1: sin filtro de grupo muscular
            val exercisesFiltered = when {
                // For example, filterId 4 with "sent" keeps the exercises in muscle group 4 whose
                // accent-stripped title or group-muscle name contains "sent".
                filterId != -1 && searchLower != null -> {
                    exercisesList.filter { exercises ->
                        exercises.idGroupMuscle == filterId && (exercises.title.removeTildes()
                            .contains(searchLower,true) || exercises.groupMuscle.removeTildes().contains(searchLower,true) )
                    }
                }

                // -1 means no muscle-group restriction, so only the text match applies.
                filterId == -1 && searchLower != null -> {
                    exercisesList.filter { exercises ->
                        exercises.title.removeTildes()
                            .contains(searchLower,true) || exercises.groupMuscle.removeTildes().contains(searchLower,true)
                    }
                }

                // With no search text, only the muscle-group id is matched.
                filterId != -1 -> {
                    exercisesList.filter { exercises -> exercises.idGroupMuscle == filterId }
                }

                else -> {
                    // With no filter and no search, the cached list is passed on as is.
                    exercisesList
                }
            }
            // The holder is updated before publishing, so observers read the new list from it.
            elementsToAddOrReplace.replaceExerciseList(exercisesFiltered)
            elementsToAddOrReplaceResultNew.value = elementsToAddOrReplace
        }
    }

    /** Replaces the exercise with the element selected in elementsToAddOrReplace; the outcome goes to bodyPartToAddResult. */
    fun replaceExercise(selectedSingleExercise: com.zalnerix.common.entities.api.training.Exercise) {
        // This runs in viewModelScope, so it is cancelled if the ViewModel is cleared before the
        // repository answers.
        viewModelScope.launch { replaceExerciseCoroutine(selectedSingleExercise) }
    }

    /** Adds every selected exercise, activity and sport to the day of basicData; the outcome goes to bodyPartToAddResult. */
    fun addSelectedElements(selected: ElementsSelectedToAddOrReplace, basicData: AddOrReplaceBasicData) {
        // Each selected item becomes one AddExercise with exactly one of idExercise, idActivity or
        // idSport set. All of them share the header, day and week from basicData. The list is
        // ordered exercises, then activities, then sports, and an empty selection still sends an
        // empty list.
        val exercises = ArrayList<AddExercise>()
        selected.exercisesSelected.forEach { exercises.add(AddExercise(idExercise = it.id, idWorkoutHeader = basicData.idWorkoutHeader, numberDay = basicData.dayWorkoutNumber, numberWeek = basicData.weekWorkoutNumber)) }
        selected.activitiesSelected.forEach { exercises.add(AddExercise(idActivity = it.id, idWorkoutHeader = basicData.idWorkoutHeader, numberDay = basicData.dayWorkoutNumber, numberWeek = basicData.weekWorkoutNumber)) }
        selected.sportsSelected.forEach { exercises.add(AddExercise(idSport = it.id, idWorkoutHeader = basicData.idWorkoutHeader, numberDay = basicData.dayWorkoutNumber, numberWeek = basicData.weekWorkoutNumber)) }
        viewModelScope.launch {
            val addResult = withContext(Dispatchers.IO) {
                addOrReplaceExerciseRepository.addExerciseActivityOrSportSession(basicData.idWorkoutHeader, exercises)
            }
            // Every result other than Result.Success is reported as false.
            bodyPartToAddResult.value = addResult is Result.Success
        }
    }

    /**
     * Filtra el listado de activities y sports con el filtro seleccionado
     * @param filterId id del filtro seleccionado
     * @param searchInput busqueda libre introducida
     */
    fun findActivitiesAndSports(filterId: Int, searchInput: String?) {
        // The data is fetched only on the first call, and later calls filter the cached center.
        if (activitiesAndSportsCenter == null) {
            viewModelScope.launch {
                    val activitiesAndSportsResult = withContext(Dispatchers.IO) {
                        addOrReplaceExerciseRepository.getActivitiesAndSports()
                    }
                    if (activitiesAndSportsResult is Result.Success) {
                        activitiesAndSportsCenter = activitiesAndSportsResult.data
                        filterActivitiesAndSports(filterId, searchInput)
                    } else if (activitiesAndSportsResult is Result.Failure) {
                        elementsToAddOrReplaceResultNew.value = null
                    }
                }
        } else {
            filterActivitiesAndSports(filterId, searchInput)
        }
    }
}
