package app.obsalin.ui

import com.zalnerix.common.entities.api.obsalin.Template

/**
 * Host callbacks. An objectiveId of -1 means no objective filter.
 */
interface ObsaLinActions {
  fun onTemplateSelected(template: Template)
  fun onFilterChanged(objectiveId: Int, search: String) //The filter applies for both, the search input, and the filter
  fun onFilterCleared()
}
