/*
 * Draws a ring split into coloured arcs, one per health score area, over a grey background arc.
 * setHealthScoreData first totals the scores and maximum scores, then inflates one ProgressBar per
 * item. Each bar's progress is the item's share of the summed maximum, and each is rotated to
 * start where the previous arc ended.
 */
package com.zalnerix.healthscore

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.healthscore.HealthScoreItems
import com.zalnerix.common.entities.uimodel.healthscore.HealthScoreType
import kotlin.math.ceil

class CircleMultiProgressBar(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    var sumScore: Int = 0
        private set

    var sumMaxScore: Int = 0
        private set

    /**
     * Each area's type paired with its bar, appended in data order by setHealthScoreData.
     */
    val typedBars = arrayListOf<Pair<HealthScoreType, ProgressBar>>()

    private val initialRotation = 180f
    /**
     * Start angle for the next arc, in degrees; each added bar moves it forward by its own sweep.
     */
    private var currentRotation = 180f

    private val backgroundBar: ProgressBar

    init {
        removeAllViews()
        typedBars.clear()

        val background = LayoutInflater.from(context).inflate(R.layout.circle_progressbar, null, false)
        backgroundBar = background as ProgressBar

        backgroundBar.progressDrawable.setTint(ContextCompat.getColor(context, R.color.gray_progress_disable))

        addView(backgroundBar)
    }

    private fun ArrayList<HealthScoreItems>.setSumMaxScore() {
        forEach { sumMaxScore += it.maxScore }
    }

    private fun ArrayList<HealthScoreItems>.setSumScore() {
        forEach {
            sumScore += it.score
        }
    }

    /**
     * The totals are set before the loop because the loop divides by sumMaxScore. Example: with a
     * total maximum of 1000, a score of 50 gives 5%, so the bar's progress is 5 and the next bar
     * starts 18 degrees further on.
     */
    fun setHealthScoreData(data: ArrayList<HealthScoreItems>) {
        data.setSumScore()
        data.setSumMaxScore()

        var rotation = 0f

        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        data.forEach {
            val foreground = LayoutInflater.from(context)
                .inflate(R.layout.circle_progressbar, null) as ProgressBar

            foreground.progressDrawable.setTint(ContextCompat.getColor(context, it.type.resourceColor))
            foreground.max = 100

            // This is a share of the whole ring, not of the item's own maximum. Because of ceil,
            // any nonzero share is at least 1%.
            val localProportion = ((it.score * 100f) / sumMaxScore).toDouble()
            rotation += ceil(localProportion).toFloat()
            foreground.progress = ceil(localProportion).toFloat().toInt()
            val foxiaResto = ceil(localProportion).toFloat().times(360).div(100f)
            foreground.rotation = currentRotation
            currentRotation += foxiaResto
            addView(foreground, params)
            typedBars.add(Pair(it.type, foreground))
        }
        backgroundBar.rotation = initialRotation
        // rotation holds the summed, rounded-up percentages, so the grey arc spans the coloured
        // ones. It is filled to 100 only when the score total equals the maximum total.
        backgroundBar.progress = (if (sumScore == sumMaxScore) {
            100
        } else rotation.toInt())
    }
}
