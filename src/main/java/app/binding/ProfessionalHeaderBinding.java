/*
 * Holds the header's views for code that reads them through getters; it finds no views itself, so
 * whoever builds it must pass each one.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnerix.common.component.SearchComponent;
import com.zalnerix.common.ui.ToolbarComponent;

/** ViewBinding-style holder for layout header_professional_for_new_chat: toolbar, search field, separator and the two texts. */
public final class ProfessionalHeaderBinding {
    /**
     * All fields are final and set once in the constructor, so a binding never points at another
     * view later.
     */
    private final ConstraintLayout root;
    private final SearchComponent search;
    private final View separator;
    private final ToolbarComponent toolbar;
    private final TextView title;
    private final TextView withoutResults;

    /**
     * Arguments are stored as given, with no null checks, so a null view shows up only when its
     * getter's result is used.
     */
    public ProfessionalHeaderBinding(ConstraintLayout root, SearchComponent search, View separator, ToolbarComponent toolbar,
                                     TextView title, TextView withoutResults) {
        this.root = root;
        this.search = search;
        this.separator = separator;
        this.toolbar = toolbar;
        this.title = title;
        this.withoutResults = withoutResults;
    }

    public ConstraintLayout getRoot() { return root; }
    public SearchComponent getSearch() { return search; }
    public View getSeparator() { return separator; }
    public ToolbarComponent getToolbar() { return toolbar; }
    public TextView getTitle() { return title; }
    public TextView getWithoutResults() { return withoutResults; }
}
