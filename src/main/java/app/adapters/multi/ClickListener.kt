/*
 * Handles clicks for four unrelated controls: the accept button of the time duration picker, the
 * radio answers of a questionnaire question, the expand toggle of the shop filter header, and a
 * shop category item. Each public constructor fixes a mode number and stores its three arguments
 * in untyped fields. onClick casts those fields back according to the mode, so each mode must stay
 * paired with the argument types its constructor passes.
 */
package app.adapters.multi

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.shop.category.SearchHeaderViewHolder
import app.shop.navigation.ActionNavToShopCategories
import bindings.TimeDurationPickerBinding
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import com.zalnerix.shop.ui.fragments.MainShopFragment
import kotlin.jvm.internal.Ref
import questionnaire.ui.RadioGroupBinder

/*
* Descripcion: Clase con las acciones de clic del dialogo de tiempo, de las respuestas de un formulario,
* de los filtros de la tienda y de las categorias de la tienda
* */
class ClickListener private constructor(
    val mode: Int,
    val first: Any,
    val second: Any,
    val third: Any
) : View.OnClickListener {

    /**
     * Mode 3 is handled by the else branch, so any mode other than 0, 1 or 2 would also take the
     * navigation path.
     */
    constructor(fragment: MainShopFragment, category: ShopCategoryItemDto, categories: List<ShopCategoryItemDto>) :
            this(3, fragment, category, categories)

    constructor(radioGroup: ArrayList<RadioButton>, binder: RadioGroupBinder, context: Context) :
            this(1, radioGroup, binder, context)

    constructor(state: TimePickerConfigData, binding: TimeDurationPickerBinding, dialog: TimeDurationPickerDialog) :
            this(0, state, binding, dialog)

    constructor(filtersExpand: Ref.BooleanRef, holder: SearchHeaderViewHolder, names: ArrayList<String>) :
            this(2, filtersExpand, holder, names)

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val state = first as TimePickerConfigData
                val binding = second as TimeDurationPickerBinding
                val dialog = third as TimeDurationPickerDialog
                // Hands the listener the hour, minute and second values currently shown by the
                // pickers, then closes the dialog.
                state.listener.onDurationSet(
                    binding.hourPicker.value,
                    binding.minutePicker.value,
                    binding.secondPicker.value
                )
                dialog.dismiss()
            }
            1 -> {
                val radioGroup = first as ArrayList<RadioButton>
                val binder = second as RadioGroupBinder
                val context = third as Context
                // Makes the list act as one exclusive group: only the button whose id matches the
                // clicked view stays checked.
                for (button in radioGroup) {
                    button.isChecked = button.id == view.id
                }
                val question = binder.question
                val list = ArrayList<FormMapper.FormResponse>()
                // Posicion del boton marcado, -1 si no hay ninguno
                val index = radioGroup.indexOfFirst { it.isChecked }
                if (index != -1) {
                    if (binder.required) {
                        // The checked button's position indexes question.options directly, so the
                        // buttons must be in the same order as the options; clicking the second
                        // button picks options[1].
                        val idOption = binder.question.options[index].idOption
                        val previous = binder.selected
                        // For a required question, a different option (stored 10, clicked 11)
                        // sends a copy of the stored response with idOption 11 and update true.
                        // Clicking the stored option again resends the stored response with update
                        // false.
                        if (previous != null) {
                            if (previous.idOption != idOption) {
                                val response = previous.copy()
                                response.idOption = binder.question.options[index].idOption
                                list.add(response)
                                binder.question.update = true
                            } else {
                                list.add(previous)
                                binder.question.update = false
                            }
                        } else {
                            // A first choice is sent as a new response with the checked option,
                            // marked as an update.
                            list.add(FormMapper.FormResponse(idOption))
                            binder.question.update = true
                        }
                    } else {
                        // A question that is not required always gets a new response for the
                        // checked option, and its update flag is left as it was.
                        list.add(FormMapper.FormResponse(binder.question.options[index].idOption))
                    }
                }
                // If no button matched, the index is -1 and result becomes an empty list; the
                // broadcast below is sent in every case.
                question.result = list
                context.sendBroadcast(Intent("com.zalnerix.questionnaires.viewmodel.ACTIVATE_BUTTON_FINISH"))
            }
            2 -> {
                val filtersExpand = first as Ref.BooleanRef
                val holder = second as SearchHeaderViewHolder
                val names = third as ArrayList<String>
                // The flag is a shared Ref, so flipping it keeps the expanded state between clicks
                // and the caller can read it too.
                filtersExpand.element = !filtersExpand.element
                if (filtersExpand.element) {
                    // Both states show the same joined names. Expanded allows up to 1000 lines and
                    // turns the arrow 180 degrees; collapsed allows 3 lines, so with four names
                    // the fourth is hidden.
                    holder.binding.root.findViewById<TextView>(R.id.tv_shop_filters_names).maxLines = 1000
                    holder.binding.root.findViewById<AppCompatImageView>(R.id.iv_shop_item_intake_arrow).rotation = 180.0f
                    holder.binding.root.findViewById<TextView>(R.id.tv_shop_filters_names).text =
                        names.joinToString("\n")
                } else {
                    holder.binding.root.findViewById<TextView>(R.id.tv_shop_filters_names).maxLines = 3
                    holder.binding.root.findViewById<AppCompatImageView>(R.id.iv_shop_item_intake_arrow).rotation = 360.0f
                    holder.binding.root.findViewById<TextView>(R.id.tv_shop_filters_names).text =
                        names.joinToString("\n")
                }
            }
            else -> {
                val fragment = first as MainShopFragment
                val category = second as ShopCategoryItemDto
                val categories = third as List<ShopCategoryItemDto>
                val navController = fragment.navController
                val directions = ActionNavToShopCategories(category, ShopCategoriesDto(categories))
                val destination = navController.currentDestination
                // Navigates only when the current destination declares this action, so a tap made
                // after navigation has already left that destination does nothing instead of
                // making navigate throw.
                if (destination != null && destination.getAction(directions.actionId) != null) {
                    navController.navigate(directions)
                }
            }
        }
    }
}
