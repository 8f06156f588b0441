/*
 * Turns one poll question's answer rows into the answer to submit. Entry i of answerViews must be
 * the row for question.answers[i]. getSelectedAnswer returns the first row whose radio button is
 * checked, or null if none is checked.
 */
package app.listeners

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.polls.Answer
import com.zalnerix.common.entities.api.polls.Question
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer

class PollAnswerCollector(val question: Question){
    val answerViews = ArrayList<View>()

    fun getSelectedAnswer(): QuestionAndAnswer? {
        answerViews.forEachIndexed { index, it ->
            if(it.findViewById<RadioButton>(R.id.item_poll_radio_button).isChecked){
                // This index must also be valid for question.answers, so having more rows than
                // answers throws IndexOutOfBoundsException.
                val answer = question.answers[index]

                return QuestionAndAnswer(
                    answer = if(answer.type == 1){//Las respuestas de tipo 1 toman el texto escrito
                        it.findViewById<EditText>(R.id.item_poll_edit_text).text.toString()
                    }else{
                        ""
                    },
                    idAnswer = answer.idAnswer,
                    idQuestion = question.idQuestion
                )
            }
        }

        // This is reached when answerViews is empty or no radio button is checked.
        return null

    }
}
