/*
 * Holds nine view references for one of three layouts, and which constructor is called decides
 * what goes where. Six slots are typed Object so that each constructor can put a different kind of
 * view in the same slot; the other three are TextViews. A caller must know which constructor built
 * the instance before casting a slot. For example, primaryView holds a TextInputEditText in the
 * first constructor, a CheckBox in the second and a Guideline in the third. Every constructor
 * assigns all nine final fields.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;

public final class FormBinding {
  /**
   * This is the text-input variant: the edit text goes to primaryView, its TextInputLayout to
   * contentView, the HeaderAssistant to secondaryView, the RecyclerView to listView and the
   * LinearLayout to optionsView.
   */
  public FormBinding(CoordinatorLayout rootView, TextInputEditText editText, TextInputLayout boxTil, HeaderAssistant headerAssistant, RecyclerView optionRv, LinearLayout optionsLl, TextView subtitleTv, TextView subtitleSubTv, TextView textFooterTv) {
    this.root = rootView;
    this.primaryView = editText;
    this.contentView = boxTil;
    this.secondaryView = headerAssistant;
    this.listView = optionRv;
    this.optionsView = optionsLl;
    this.subtitleText = subtitleTv;
    this.secondaryText = subtitleSubTv;
    this.footerText = textFooterTv;
  }
  
  /**
   * This is the check-box variant: its four check boxes fill primaryView, secondaryView, listView
   * and optionsView, so those slots must be cast to CheckBox. The plain View goes to contentView.
   */
  public FormBinding(ConstraintLayout rootView, TextView textTv, TextView subtitleTv, CheckBox imageCb, CheckBox textCb, CheckBox soundCb, CheckBox emojiCb, View testView, TextView textFooterTv) {
    this.root = rootView;
    this.subtitleText = textTv;
    this.secondaryText = subtitleTv;
    this.primaryView = imageCb;
    this.secondaryView = textCb;
    this.listView = soundCb;
    this.optionsView = emojiCb;
    this.contentView = testView;
    this.footerText = textFooterTv;
  }
  
  /**
   * This is the image variant: primaryView holds a Guideline and optionsView a ShapeableImageView.
   * The text slots shift here, with the footer text in secondaryText and the title in footerText.
   */
  public FormBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelineOption, @NonNull View imageBottomView, @NonNull View imageLeftView, @NonNull ShapeableImageView imageWrongAnswerImg, @NonNull View imageRightView, @NonNull TextView subtitleTv, @NonNull TextView textFooterTv, @NonNull TextView titleTv) {
    this.root = rootView;
    this.primaryView = guidelineOption;
    this.contentView = imageBottomView;
    this.secondaryView = imageLeftView;
    this.optionsView = imageWrongAnswerImg;
    this.listView = imageRightView;
    this.subtitleText = subtitleTv;
    // Here the footer text lands in secondaryText and the title in footerText, unlike the other
    // two constructors.
    this.secondaryText = textFooterTv;
    this.footerText = titleTv;
  }
  
  // The slots below hold different view types depending on the constructor used.
  @NonNull
  public final Object root;
  
  @NonNull
  public final Object primaryView;
  
  @NonNull
  public final Object contentView;
  
  @NonNull
  public final Object secondaryView;
  
  @NonNull
  public final Object optionsView;
  
  @NonNull
  public final Object listView;
  
  @NonNull
  public final TextView subtitleText;
  
  @NonNull
  public final TextView secondaryText;
  
  @NonNull
  public final TextView footerText;
}
