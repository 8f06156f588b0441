/*
 * A custom top bar view that inflates its layout into itself. It keeps the back, close and title
 * views in a Binding built once in the constructor, and the title accessors go through that
 * binding.
 */
package com.zalnerix.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.proyecto.sportlifeperu.R;

/**
 * The screens' top bar (component_toolbar): a back arrow (iv_back), a left icon (iv_left_toolbar), a title and a
 * close cross (ivClose). Screens look the icons up by id or through {@link #toolbarBinding}.
 */
public class ToolbarComponent extends FrameLayout {
    public final Binding toolbarBinding;

    /**
     * Only the (Context, AttributeSet) form exists, which is the one layout inflation calls. The
     * layout is attached to this FrameLayout before the lookups, so they find its views. An id
     * missing from the layout leaves that field null, and setTitle then throws. iv_left_toolbar is
     * not kept in the binding.
     */
    public ToolbarComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.component_toolbar, this, true);
        toolbarBinding = new Binding(
                findViewById(R.id.iv_back), findViewById(R.id.ivClose), findViewById(R.id.tv_toolbar_title));
    }

    public void setTitle(CharSequence title) {
        toolbarBinding.title.setText(title);
    }

    public CharSequence getTitle() {
        return toolbarBinding.title.getText();
    }

    /** The toolbar's views: the back arrow (also read as ivBack), the close cross and the title. */
    public static final class Binding {
        public final ImageView backButton;
        public final ImageView ivBack;
        public final ImageView closeButton;
        public final TextView title;

        Binding(ImageView backButton, ImageView closeButton, TextView title) {
            this.backButton = backButton;
            this.ivBack = backButton;
            this.closeButton = closeButton;
            this.title = title;
        }
    }
}
