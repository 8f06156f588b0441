/*
 * Frameless full-screen dialog that shows a Schedule's activity photo, name and description, and
 * closes from the toolbar back icon or a close button. The caller sets schedule before the view is
 * created. onViewCreated fills the views from it, or dismisses at once when it is null. Views are
 * looked up through findCachedView, which keeps a per-id map until onDestroyView clears it.
 */
package app.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.dispatch.GlideLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.ui.ToolbarComponent

class ScheduleDescriptionDialog : DialogFragment() {

    /**
     * Lookup results keyed by view id. findCachedView fills it lazily, and onDestroyView empties
     * it so views from a destroyed layout are not reused.
     */
    private val views = mutableMapOf<Int, View?>()

    var schedule: Schedule? = null
        set(value) {
            field = value
        }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_MyApp)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_schedule_description, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (schedule != null) {


            // A var property cannot be smart-cast after the null check, so it is cast into a
            // non-null local that the apply block reads.
            val schedule = schedule as Schedule
            schedule.apply {
                // The placeholder photo is not shown
                if (activity.urlPhoto.isNotEmpty() && !activity.urlPhoto.contains("nofoto.jpg")) {
                    val imageView = findCachedView<ImageView>(R.id.iv_schedule_description)!!
                    val setImage = GlideLoader.prepare(
                        imageView,
                        null,
                        Glide.with(imageView)
                            .load(activity.urlPhoto)

                    )
                    // DiskCacheStrategy.ALL lets Glide keep both the downloaded image and its
                    // resized versions on disk.
                    setImage.diskCacheStrategy(DiskCacheStrategy.ALL).into(
                        imageView
                    )

                    findCachedView<ImageView>(R.id.iv_schedule_description)!!.visibility =
                        View.VISIBLE
                }

                findCachedView<TextView>(R.id.tv_schedule_title)!!.text = activity.name
                findCachedView<TextView>(R.id.tv_description)!!.text = activity.description
                findCachedView<ToolbarComponent>(R.id.toolbar_component)!!.findViewById<View>(
                    R.id.iv_back
                )!!.setOnClickListener {
                    dismiss()
                }

                findCachedView<Button>(R.id.btn_close)!!.setOnClickListener {
                    dismiss()
                }
            }
        } else {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the lookups so a recreated view is searched afresh rather than served views from
        // the old layout.
        views.clear()
    }

    /**
     * getOrPut treats a stored null as absent, so an id not found in the view is searched again on
     * each call. The cast to T is unchecked and relies on the caller naming the right view type.
     */
    fun <T : View?> findCachedView(viewId: Int): T? = views.getOrPut(key = viewId) {
        this.view?.findViewById(viewId)
    } as T


}
