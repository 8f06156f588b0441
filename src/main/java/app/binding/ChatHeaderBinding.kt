package app.binding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import com.google.android.material.tabs.TabLayout
import com.zalnerix.common.component.SearchComponent
import com.zalnerix.commonfunctions.ui.HeaderAssistant

/** The views of the chat list's header (header_my_chat). */
class ChatHeaderBinding(
    val root: ConstraintLayout,
    val groupTabObservationDisable: Group,
    val guideline3: Guideline,
    val headerAssistant: HeaderAssistant,
    val lineObservationDisable: View,
    val searchComponent: SearchComponent,
    val tabsMyChat: TabLayout,
    val tvMyChatFilterWithoutResults: TextView,
    val tvMyChatTitle: TextView,
    val tvObservationDisable: TextView
)
