package app.diary.nav;

import app.adapters.multi.ResultScreenFragment;

import com.zalnerix.common.entities.uimodel.commons.ResultData;

public final class ResultDialogFactory {

    /**
     * Checks that the data is not null and returns a new result dialog.
     *
     * @param resultDataParameterVariable   instance ResultDataParameterVariable.
     * @param parameterFragmentManagerTitle name used in the null check.
     * @return ResultScreenFragment new.
     */
    public static ResultScreenFragment createResultDialog(
            final ResultData resultDataParameterVariable,
            final String parameterFragmentManagerTitle
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resultDataParameterVariable, parameterFragmentManagerTitle);
        // The fragment is returned without resultData; the caller must assign it before show(), as
        // the diary screens do.
        final ResultScreenFragment variableVariable6 = new ResultScreenFragment();
        return variableVariable6;
    }
}
