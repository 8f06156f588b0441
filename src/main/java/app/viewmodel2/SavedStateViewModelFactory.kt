/*
 * Fetches ViewModels from a Koin scope instead of constructing them, and hands each one the
 * SavedStateHandle that AbstractSavedStateViewModelFactory creates. The key and modelClass
 * arguments are ignored, and the lookup uses args.b and args.c.
 */
package app.viewmodel2

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.binding.a_2
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class SavedStateViewModelFactory(
    val scope: Scope,
    val args: a_2,
    val savedStateOwner: SavedStateRegistryOwner,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T = scope.get(args.b, args.c) {
        // The SavedStateHandle is passed as the first definition parameter
        val argsWithSavedState = args.d?.invoke() ?: parametersOf()
        val mutableElements = argsWithSavedState.values.toMutableList()
        // More than four existing parameters are rejected, which caps the total at five; with
        // three, the handle goes to index 0 and they shift to 1 to 3.
        if (mutableElements.size > 4) {
            throw DefinitionParameterException(
                "Can't add SavedStateHandle to your definition function parameters, as you already have ${mutableElements.size} elements: $mutableElements"
            )
        }
        mutableElements.add(0, handle)
        parametersOf(*mutableElements.toTypedArray())
    }
}
