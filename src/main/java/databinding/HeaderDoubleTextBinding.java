/*
 * Binds the double-text header layout. bind checks its three views and passes them to the private
 * constructor. The icon is exposed under two field names and the subtitle under two spellings,
 * each pair pointing to the same view.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.proyecto.sportlifeperu.R;

/** View binding over item_header_double_text: the icon (also read as image), the title and the subtitle. */
public final class HeaderDoubleTextBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final ImageView image;
    public final TextView title;
    public final TextView subtitle;
    public final TextView subTitle;

    private HeaderDoubleTextBinding(LinearLayout root, ImageView icon, TextView title, TextView subtitle) {
        this.root = root;
        this.icon = icon;
        // image and icon hold the same view, as do subtitle and subTitle, so a change made through
        // one shows through the other.
        this.image = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.subTitle = subtitle;
    }

    public static HeaderDoubleTextBinding bind(View view) {
        // The order matters: the call below passes the views to the constructor by these indices.
        int[] ids = {R.id.iv_header_double_text, R.id.header_title_double_text, R.id.header_subtitle_double_text};
        for (int id : ids) {
            if (view.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        // The cast needs the bound view to be the layout's LinearLayout root; any other view type
        // throws ClassCastException.
        return new HeaderDoubleTextBinding((LinearLayout) view, view.findViewById(ids[0]), view.findViewById(ids[1]),
                view.findViewById(ids[2]));
    }
}
