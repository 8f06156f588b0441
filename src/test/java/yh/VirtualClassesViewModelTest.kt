/*
 * After logIn, loading the virtual classes must yield one category, Yoga, whose two videos are
 * free then not free, and searching "SALUDO" must match "Yoga | Saludo al sol" whatever the case;
 * without logIn, loading must emit false on event.
 */
package yh

import app.OnlineTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The centre's virtual classes are loaded by category and searched by title. */
@RunWith(RobolectricTestRunner::class)
class VirtualClassesViewModelTest : OnlineTest() {
    @Test
    fun categoriesLoadAndASearchFindsVideosByTitle() {
        logIn()
        val vm = get<VirtualClassesViewModel>()
        vm.loadVirtualClasses()
        waitFor { vm.categories.value != null }
        assertEquals(listOf("Yoga"), vm.categories.value!!.map { it.name })
        assertEquals(listOf(true, false), vm.categories.value!![0].videos.map { it.isFree })

        vm.searchVideos("SALUDO")
        // This reads the videos with no waitFor, so the search must set them before searchVideos
        // returns.
        assertEquals(listOf("Yoga | Saludo al sol"), vm.videos.value!!.map { it.title })
    }

    @Test
    fun withoutASessionNothingLoads() {
        val vm = get<VirtualClassesViewModel>()
        assertEquals(false, await(vm.event) { vm.loadVirtualClasses() })
    }
}
