/*
 * Forwards a click on a HomeListAdapter row to the ExerciseActions2 object that getTimeZoneData
 * returns. It passes the Exercise found in the getNavController list at position - 1. Both id
 * branches run the same steps.
 */
package app.obsalin.ui;

import android.view.View;

import com.zalnerix.common.entities.api.training.Exercise;

import java.util.ArrayList;

import app.diary.listeners.HomeListAdapter;
import exercise.ExerciseActions2;

public final class ExerciseClickListener implements View.OnClickListener {
    public final int id;
    public final HomeListAdapter holder;
    /**
     * The position is fixed when the listener is built and is not updated if rows move later.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                {
                    HomeListAdapter holder = this.holder;
                    int position = this.position;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "this$0");
                    ExerciseActions2 exerciseActions = (ExerciseActions2) holder.getTimeZoneData();
                    // The list index is one less than the position: position 3 reads element 2.
                    // Position 0 gives index -1, and ArrayList.get throws
                    // IndexOutOfBoundsException.
                    Object obj = ((ArrayList) holder.getNavController()).get(position - 1);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "listExercise[position - 1]");
                    exerciseActions.onExerciseClick((Exercise) obj);
                    return;
                }
            default:
                {
                    HomeListAdapter holder = this.holder;
                    int position = this.position;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "this$0");
                    ExerciseActions2 exerciseActions = (ExerciseActions2) holder.getTimeZoneData();
                    Object obj = ((ArrayList) holder.getNavController()).get(position - 1);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "listExercise[position - 1]");
                    exerciseActions.onExerciseClick((Exercise) obj);
                    return;
                }
        }
    }

    /**
     * The second argument is the position and the third is the id, so the constructor order
     * differs from the field order.
     */
    public ExerciseClickListener(HomeListAdapter homeListAdapter, int i11, int i12) {
        this.id = i12;
        this.holder = homeListAdapter;
        this.position = i11;
    }
}
