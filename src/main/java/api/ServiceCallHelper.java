/*
 * Gets an instance of clazz from diScope, first turning it into a Kotlin class, using the given
 * qualifier and function0. Before that, diScope and parametersHolder are each passed to a_2.f
 * along with one string argument.
 */
package api;

import androidx.databinding.a_2;

import core.value.Qualifier;

import di.DiScope;

import functions.Function0;

import parameters.ParametersHolder;

import reflect.Reflection;

public final class ServiceCallHelper {
    public static Object adaptCall(DiScope diScope, String parameters, ParametersHolder parametersHolder, String tag_prefix, Class clazz, Qualifier qualifier, Function0 function0) {
        a_2.f(diScope, parameters);
        a_2.f(parametersHolder, tag_prefix);
        return diScope.get(Reflection.getOrCreateKotlinClass(clazz), qualifier, function0);
    }
}
