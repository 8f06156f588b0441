/*
 * Pairs each shop category with its numeric category id and the drawable shown as its icon.
 */
package app.shop

import com.proyecto.sportlifeperu.R

enum class ShopCategory(val categoryId: Int, val iconRes: Int) {
    FITNESS(3, R.drawable.fitness),
    NUTRITION(8, R.drawable.nutricion),
    BEAUTY(48, R.drawable.belleza),
    HEALTH(131, R.drawable.salud),
    TRAINING(132, R.drawable.formacion);
}
