/*
 * Packs one root view and three parts of it into four untyped slots, with an integer tag recording
 * which constructor filled them; one variant stores a string, an exercise, a pair and a listener
 * instead of views. Each constructor sets the tag and fills primary through quaternary in argument
 * order. The two static inflate methods build holders from inflated layouts; one looks children up
 * by ID and wraps the two product cells in ShopProductBinding. The root accessors cast primary
 * back to a concrete layout class, so callers must know which constructor built the holder.
 */
package app.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.training.Exercise;

import androidx.viewbinding.ViewBindings;
import app.binding.ShopProductBinding;
import app.workout.adapter.SessionHistoryListener;
import app.ui.binding.TaggedPayload;

public class ComponentHolder {
   /**
    * Tag naming the constructor that filled the slots: 7, 11, 12, 13, 14, 15, 16, 18 or 19. Within
    * this class only the root accessors' switch statements read it.
    */
   public int type;
   /**
    * First slot: the root view for every constructor except type 19, which stores a string here.
    */
   public Object primary;
    public Object secondary;
    public  Object tertiary;
    public  Object quaternary;


    public ComponentHolder(ConstraintLayout root, Guideline guideline, ShopProductBinding productLeft, ShopProductBinding productRight) {
        type=18;this.primary = root;
        this.secondary = guideline;
        this.tertiary = productLeft;
        this.quaternary = productRight;
    }

    /** The simple confirmation dialog (dialog_simple_confirmation): its root, the accept button, the message and the text block. */
    public static ComponentHolder inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_simple_confirmation, null, false);
        // This matches the type 11 constructor, so the accept button lands in secondary, the
        // message in tertiary and the text block in quaternary.
        return new ComponentHolder((ConstraintLayout) root, (TextView) root.findViewById(R.id.btn_accept),
                (TextView) root.findViewById(R.id.dialog_message), (LinearLayout) root.findViewById(R.id.ly_dialog_message));
    }

    public static ComponentHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false and added by hand afterwards, so root is the
        // row's own root rather than the parent, which the later cast to ConstraintLayout relies
        // on.
        View root= inflater.inflate(R.layout.layout_products_shop_row, parent, false);
        if(attachToParent)
        {
            parent.addView(root);
        }
        // id always holds the last ID looked up, so when a lookup returns null the exception names
        // that view; for example, a found guideline with product_left missing leaves id at
        // R.id.product_left.
        int id;
        id=R.id.guideline;
        Guideline guideline = (Guideline)ViewBindings.findChildViewById(root, id);
        if (guideline != null) {
            id = R.id.product_left;
            View productLeftView = ViewBindings.findChildViewById(root, id);
            if (productLeftView != null) {
                // Each product cell is bound into its own ShopProductBinding, so tertiary and
                // quaternary hold bindings, not views.
                ShopProductBinding productLeft = ShopProductBinding.bind(productLeftView);
               id = R.id.product_right;
                View productRightView = ViewBindings.findChildViewById(root, id);
                if (productRightView != null) {
                    ShopProductBinding productRight = ShopProductBinding.bind(productRightView);
                    return new ComponentHolder((ConstraintLayout)root, guideline, productLeft, productRight);
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public ComponentHolder(ConstraintLayout root, TextInputEditText learntInputEditText, TextInputLayout learntInputLayout, AppCompatTextView learntError) {
        type=13;
        this.primary = root;
        this.secondary = learntInputEditText;
        this.tertiary = learntInputLayout;
        this.quaternary = learntError;
    }

    public FrameLayout getRootFrame() {
        // Both branches cast primary, so this returns a FrameLayout only for holders built with a
        // FrameLayout root (types 12 and 16); any other type throws ClassCastException.
        switch (type)
        {
            case 16:
                return (FrameLayout)primary;
            default:
                return (FrameLayout)primary;
        }
    }

    public ConstraintLayout getRootLayout() {
        // Every branch performs the same cast, which succeeds for the ConstraintLayout-rooted
        // types 11, 13, 14 and 18 and throws ClassCastException for the others.
        switch (type)
        {
            case 14:
                return (ConstraintLayout)primary;
            case 8:
                return (ConstraintLayout)primary;
            case 9:
                return (ConstraintLayout)primary;
            case 11:
                return (ConstraintLayout)primary;
            case 13:
                return (ConstraintLayout)primary;
                default:
                    return (ConstraintLayout)primary;
        }

    }

    public ComponentHolder(ConstraintLayout root, LinearLayout linear, RadioButton offsetRb, View view) {
        type=14;this.primary = root;
        this.secondary = linear;
        this.tertiary = offsetRb;
        this.quaternary = view;
    }

    public ComponentHolder(ConstraintLayout root, TextView rating, TextView tvRate, LinearLayout ratingLayout) {
        type=11;this.primary = root;
        this.secondary = rating;
        this.tertiary = tvRate;
        this.quaternary = ratingLayout;
    }

    public ComponentHolder(FrameLayout root, MaterialCardView productCard, AppCompatImageView productImage, TextView productName) {
        type=12; this.primary = root;
        this.secondary = productCard;
        this.tertiary = productImage;
        this.quaternary = productName;
    }

    public ComponentHolder(FrameLayout root, AppCompatImageView imgCoins, AppCompatImageView imgShop, ShapeableImageView profileImage) {
        type=16;this.primary = root;
        this.secondary = imgCoins;
        this.tertiary = imgShop;
        this.quaternary = profileImage;
    }

    public ComponentHolder(CardView root, ImageView progressCover, TextView name, TextView progress) {
        type=15; this.primary = root;
        this.secondary = progressCover;
        this.tertiary = name;
        this.quaternary = progress;
    }

    /**
     * The TaggedPayload arguments are stored as they are in the three child slots; type 7 is the
     * only holder with a LinearLayout root.
     */
    public ComponentHolder(LinearLayout root, TaggedPayload dayOfTheWeek, TaggedPayload month, TaggedPayload dayOfTheMonth) {
        type=7;this.primary = root;
        this.secondary = dayOfTheWeek;
        this.tertiary = month;
        this.quaternary = dayOfTheMonth;
    }


    /**
     * Type 19 holds no views: the slots carry a string, an exercise, a Kotlin Pair and a history
     * listener for a caller to unpack.
     */
    public ComponentHolder(String overrideValue, Exercise params, kotlin.Pair response, SessionHistoryListener callback) {
        type=19;
        this.primary = overrideValue;
        this.secondary = params;
        this.tertiary = response;
        this.quaternary = callback;
    }
}
