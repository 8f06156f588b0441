/*
 * Closes everything in the diet generation fragment when the result screen's button is clicked.
 */
package diet.nav

import app.adapters.multi.ResultScreenFragment
import com.zalnerix.diet.ui.fragments.GenerateDietFragment

class GenerateDietCallback(private val fragment: GenerateDietFragment) : ResultScreenFragment.ClickListener {

    override fun onClick() {
        fragment.closeAll()
    }

}
