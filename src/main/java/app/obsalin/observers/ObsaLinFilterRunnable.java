/*
 * Applies an objective filter and a text filter to the workouts in ObsaLinFragment's view model.
 * If an objective id other than -1 or a non-empty text is given, it builds a list of (template,
 * objective photo URL) pairs from the model rows and publishes it through the view model's
 * filteredTemplates LiveData. With neither, it returns the fragment's adapter to its unfiltered
 * rows. Text matching is a case-insensitive substring test against the accent-stripped objective
 * name or template description.
 */
package app.obsalin.observers;

import com.zalnerix.common.entities.api.obsalin.Objective;
import com.zalnerix.common.entities.api.obsalin.Template;
import com.zalnerix.common.entities.uimodel.obsalin.ObsaLinModel;
import com.zalnerix.training.obsalin.fragment.ObsaLinFragment;

import java.util.ArrayList;

import kotlin.Pair;

import app.obsalin.viewmodel.ObsaLinViewModel;

import app.obsalin.ui.ObsaLinAdapter;
import app.tasks.UiTextHelper;

import kotlin.text.StringsKt;

public final class ObsaLinFilterRunnable implements Runnable {

    public ObsaLinFilterRunnable(int objectiveId, String filter, ObsaLinFragment fragment) {
        super();
        this.objectiveId = objectiveId;
        this.filter = filter;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int objectiveId = this.objectiveId;
        String filter = this.filter;
        int defaultIndex = ObsaLinFragment.DEFAULT_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        // Example: id -1 with text "" goes to the adapter reset below, while id 3 with "" or id -1
        // with "abs" take the filtering path.
        if (objectiveId != -1 || (filter != null && filter.length() != 0)) {
            ObsaLinViewModel viewModel = this.fragment.getViewModel();
            // An empty text becomes null, so the branches below test only for null.
            if (filter == null || filter.length() == 0) {
                filter = null;
            }
            // With no loaded model nothing is published.
            ObsaLinModel model = viewModel.getWorkouts();
            if (model != null) {
                if (objectiveId != -1) {
                    if (filter != null) {
                        // Objective plus text: keeps the templates of the matching objective whose
                        // objective name or description contains the text.
                        ArrayList list = new ArrayList<>();
                        for (Pair row : model.getRows()) {
                            String urlPhoto = ((Objective) row.getFirst()).getUrlPhoto();
                            if (((Objective) row.getFirst()).getIdObjective() == objectiveId) {
                                for (Object item : (Iterable) row.getSecond()) {
                                    Template template = (Template) ((Pair) item).getFirst();
                                    // The objective name is tested first, so when it matches, each
                                    // template of that row is kept whatever its description says.
                                    boolean matches = StringsKt.contains(UiTextHelper.INSTANCE.removeAccents(((Objective) row.getFirst()).getObjective()), filter, true);
                                    if (!matches) {
                                        String description = template.getDescription();
                                        // A null description counts as an empty string, which
                                        // never contains the non-empty text.
                                        matches = StringsKt.contains(description == null ? "" : UiTextHelper.INSTANCE.removeAccents(description), filter, true);
                                    }
                                    if (matches) {
                                        // Each entry pairs the template with its objective's photo
                                        // URL.
                                        list.add(new Pair(template, urlPhoto));
                                    }
                                }
                            }
                        }
                        viewModel.getFilteredTemplates().setValue(list);
                    } else {
                        // Objective only: every template of the matching objective is kept, with
                        // no text test.
                        ArrayList list = new ArrayList<>();
                        for (Pair row : model.getRows()) {
                            String urlPhoto = ((Objective) row.getFirst()).getUrlPhoto();
                            if (((Objective) row.getFirst()).getIdObjective() == objectiveId) {
                                for (Object item : (Iterable) row.getSecond()) {
                                    Template template = (Template) ((Pair) item).getFirst();
                                    list.add(new Pair(template, urlPhoto));
                                }
                            }
                        }
                        viewModel.getFilteredTemplates().setValue(list);
                    }
                } else {
                    // objectiveId -1 searches the templates of all objectives
                    if (filter != null) {
                        // Text only: the same name-then-description test, applied to every row.
                        ArrayList list = new ArrayList<>();
                        for (Pair row : model.getRows()) {
                            String urlPhoto = ((Objective) row.getFirst()).getUrlPhoto();
                            for (Object item : (Iterable) row.getSecond()) {
                                    Template template = (Template) ((Pair) item).getFirst();
                                boolean matches = StringsKt.contains(UiTextHelper.INSTANCE.removeAccents(((Objective) row.getFirst()).getObjective()), filter, true);
                                if (!matches) {
                                    String description = template.getDescription();
                                    matches = StringsKt.contains(description == null ? "" : UiTextHelper.INSTANCE.removeAccents(description), filter, true);
                                }
                                if (matches) {
                                    list.add(new Pair(template, urlPhoto));
                                }
                            }
                        }
                        viewModel.getFilteredTemplates().setValue(list);
                    } else {
                        viewModel.getFilteredTemplates().setValue(new ArrayList<>());
                    }
                }
            }
            return;
        }
        // Neither filter is set, so the adapter leaves filtered mode; a null adapter means there
        // is nothing to reset.
        ObsaLinAdapter adapter = this.fragment.adapter;
        if (adapter != null) {
            // rows from position 1 on are cleared
            int oldCount = adapter.getItemCount() - 1;
            adapter.notifyItemRangeRemoved(1, oldCount);
            // byObjective and filterList both change before the item count is read again, so
            // newCount reflects the unfiltered rows.
            adapter.byObjective = false;
            adapter.filterList.clear();
            int newCount = adapter.getItemCount() - 1;
            // Position 0 is left out of both notifications, so it stays in place. Example: 6 items
            // before gives notifyItemRangeRemoved(1, 5).
            adapter.notifyItemRangeInserted(1, newCount);
        }
    }

    /**
     * Raw text filter from the caller; may be null or empty.
     */
    public final String filter;
    /**
     * -1 leaves the objective unrestricted.
     */
    public final int objectiveId;
    public final ObsaLinFragment fragment;
}
