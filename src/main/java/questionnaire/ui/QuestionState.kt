/*
 * Pairs a form question with whether it already had a saved response.
 */
package questionnaire.ui

import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

class QuestionState (val question: FormMapper.FormQuestion,val hasExistingResponse:Boolean)
