package app.obsalin.observers;

import com.zalnerix.common.entities.api.obsalin.Objective;
import com.zalnerix.common.entities.api.obsalin.Template;
import com.zalnerix.common.entities.uimodel.obsalin.ObsaLinModel;
import com.zalnerix.training.obsalin.fragment.ObsaLinFragment;

import java.util.ArrayList;

import stdlib.Pair;

import app.obsalin.viewmodel.ObsaLinViewModel;

import app.obsalin.ui.ObsaLinAdapter;
import app.tasks.UiTextHelper;

import strings.StringUtils;

/**
 * Applies the objective and text filters to the loaded model and publishes the matches to
 * viewModel.filteredTemplates. With neither filter set, it clears the adapter's filtered rows
 * instead.
 */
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
        androidx.databinding.a_2.f(this.fragment, "this$0");
        // objectiveId -1 means no objective. A null or empty filter means no text search. Either
        // filter being set takes this branch.
        if (objectiveId != -1 || (filter != null && filter.length() != 0)) {
            ObsaLinViewModel viewModel = this.fragment.getViewModel();
            // An empty filter becomes null, so the branches below only test for null.
            if (filter == null || filter.length() == 0) {
                filter = null;
            }
            ObsaLinModel model = viewModel.model;
            // With no model loaded, nothing is published and the adapter is left as it is.
            if (model != null) {
                if (objectiveId != -1) {
                    if (filter != null) {
                        ArrayList list = new ArrayList<>();
                        for (Pair row : model.getRows()) {
                            // Each matching template is paired with the photo URL of its objective
                            // row.
                            String urlPhoto = ((Objective) row.first).getUrlPhoto();
                            // Only rows of the chosen objective are searched.
                            if (((Objective) row.first).getIdObjective() == objectiveId) {
                                for (Template template : (Iterable<Template>) row.second) {
                                    // The template's objective text is tried first, then its
                                    // description. A null description counts as an empty string.
                                    // Only the template text is normalised; the filter is passed
                                    // as given.
                                    boolean matches = StringUtils.contains(UiTextHelper.INSTANCE.normalize(template.getObjective()), filter, true);
                                    if (!matches) {
                                        String description = template.getDescription();
                                        matches = StringUtils.contains(description == null ? "" : UiTextHelper.INSTANCE.normalize(description), filter, true);
                                    }
                                    if (matches) {
                                        list.add(new Pair(template, urlPhoto));
                                    }
                                }
                            }
                        }
                        // The published list is empty when nothing matches. Example: objectiveId 3
                        // with filter "core" keeps only templates under objective 3 whose text
                        // contains "core".
                        viewModel.filteredTemplates.k(list);
                    } else {
                        ArrayList list = new ArrayList<>();
                        for (Pair row : model.getRows()) {
                            String urlPhoto = ((Objective) row.first).getUrlPhoto();
                            if (((Objective) row.first).getIdObjective() == objectiveId) {
                                for (Template template : (Iterable<Template>) row.second) {
                                    // Objective set with no text filter: every template of that
                                    // objective is taken.
                                    list.add(new Pair(template, urlPhoto));
                                }
                            }
                        }
                        viewModel.filteredTemplates.k(list);
                    }
                } else {
                    // objectiveId -1 searches the templates of all objectives
                    if (filter != null) {
                        ArrayList list = new ArrayList<>();
                        // All objectives are searched, and each template keeps its own objective's
                        // photo URL.
                        for (Pair row : model.getRows()) {
                            String urlPhoto = ((Objective) row.first).getUrlPhoto();
                            for (Template template : (Iterable<Template>) row.second) {
                                boolean matches = StringUtils.contains(UiTextHelper.INSTANCE.normalize(template.getObjective()), filter, true);
                                if (!matches) {
                                    String description = template.getDescription();
                                    matches = StringUtils.contains(description == null ? "" : UiTextHelper.INSTANCE.normalize(description), filter, true);
                                }
                                if (matches) {
                                    list.add(new Pair(template, urlPhoto));
                                }
                            }
                        }
                        viewModel.filteredTemplates.k(list);
                    } else {
                        viewModel.filteredTemplates.k(new ArrayList<>());
                    }
                }
            }
            return;
        }
        // Neither filter is set, so the filtered rows are dropped and the adapter returns to its
        // unfiltered state.
        ObsaLinAdapter adapter = this.fragment.adapter;
        if (adapter != null) {
            // rows from position 1 on are cleared
            int oldCount = adapter.g() - 1;
            adapter.a.f(1, oldCount);
            adapter.byObjective = false;
            adapter.filterList.clear();
            int newCount = adapter.g() - 1;
            adapter.a.e(1, newCount);
        }
    }

    public final String filter;
    public final int objectiveId;
    public final ObsaLinFragment fragment;
}
