/*
 * One click handler serves two uses, and the constructor called picks which: a poll answer row or
 * a schedule favourite switch. The generic fields are reinterpreted per mode, and onClick casts
 * them back. owner is a PollAnswerCollector or a ScheduleListener, target an EditText or a
 * Schedule, and context a Context or a SwitchCompat. In poll mode it makes the clicked row the
 * only checked answer and broadcasts the collector's selection. In schedule mode it forwards the
 * switch state to the listener.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.booking.Schedule;
import com.zalnerix.common.entities.api.polls.Answer;
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer;

import app.booking.detail.ReservationDateViewHolder;
import androidx.core.content.ContextCompat;
import booking.ScheduleListener;

public final class ChoiceClickListener implements View.OnClickListener {
  // 0: a poll answer was picked; 1: a schedule switch was toggled
  public final int mode;
  
  public final Object owner;
  
  public final Object target;
  
  public final Object context;
  
  public final int position;

  @Override
  public final void onClick(View paramView) {
    // Any mode other than 0 falls into the schedule branch.
    switch (this.mode) {
      case 0: {
        PollAnswerCollector collector = (PollAnswerCollector)this.owner;
        int selectedPosition = this.position;
        EditText editText = (EditText)this.target;
        Context broadcastContext = (Context)this.context;
        int size = collector.getAnswerViews().size();
        // Answer views and question answers are read with the same index, so the two lists must be
        // in the same order, and the answer list must be at least as long as the views.
        for (int index = 0; index < size; index++) {
          RadioButton button = collector.getAnswerViews().get(index).findViewById(R.id.item_poll_radio_button);
          boolean enabled = true;
          button.setChecked(index == selectedPosition);
          // Only type-1 answers have a text field. It is enabled and given a white box only on the
          // selected row.
          if (((Answer)collector.getQuestion().getAnswers().get(index)).getType() == 1) {
            EditText answerText = (EditText)collector.getAnswerViews().get(index).findViewById(R.id.item_poll_edit_text);
            if (index != selectedPosition)
              enabled = false;
            answerText.setEnabled(enabled);
            TextInputLayout layout = (TextInputLayout)collector.getAnswerViews().get(index)
              .findViewById(R.id.item_text_input_layout);
            Context itemContext = collector.getAnswerViews().get(index).getContext();
            int colorRes;
            if (index == selectedPosition) {
              colorRes = R.color.white;
            } else {
              // Deselected rows lose their typed text. For example, typing in row 2 and then
              // clicking row 0 empties row 2's field.
              answerText.setText("");
              colorRes = R.color.corporate_text_color;
            }
            layout.setBoxBackgroundColor(ContextCompat.getColor(itemContext, colorRes));
          }
        }
        QuestionAndAnswer answer = collector.getSelectedAnswer();
        // When the collector reports no selection (null), no broadcast is sent.
        if (answer != null) {
          Intent intent = new Intent("com.Zaltalin.TgApp.CHECK_POLL");
          // The selected answer travels as the POLL_ANSWERS extra of a broadcast sent through the
          // Context given at construction.
          intent.putExtra("POLL_ANSWERS", answer);
          broadcastContext.sendBroadcast(intent);
        }
        return;
      }
      default: {
        ScheduleListener listener = (ScheduleListener)this.owner;
        Schedule schedule = (Schedule)this.target;
        CompoundButton toggle = (SwitchCompat)this.context;
        int schedulePosition = this.position;
        int classInit = ReservationDateViewHolder.DEFAULT_VIEW_TYPE;
        // Passes the schedule's activity id, the switch's state after the click, and the row
        // position given at construction.
        listener.onFavoriteChanged(schedule.getActivity().getId(), toggle.isChecked(), schedulePosition);
        return;
      }
    } 
  }
  
  /**
   * Schedule mode (1): owner is the listener, target the schedule and context the switch.
   */
  public ChoiceClickListener(ScheduleListener paramScheduleListener, Schedule paramSchedule, SwitchCompat params, int paramInt) {
    this.mode = 1;
    this.owner = paramScheduleListener;
    this.target = paramSchedule;
    this.context = params;
    this.position = paramInt;
  }
  
  /**
   * Poll mode (0): position is the index of the row this listener is attached to.
   */
  public ChoiceClickListener(PollAnswerCollector paramPollAnswerCollector, int paramInt, EditText paramEditText, Context paramContext) {
    this.mode = 0;
    this.owner = paramPollAnswerCollector;
    this.position = paramInt;
    this.target = paramEditText;
    this.context = paramContext;
  }
}
