/*
 * Holds the views of a shop product card under a ConstraintLayout root: image, title, price, and
 * price before discount. bind looks up each child through LogUtils.findChildView and stops at the
 * first missing one with a NullPointerException naming it. When all four are found, bind builds
 * the binding with the second constructor. The two constructors differ only in parameter order and
 * in the viewType they record.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.proyecto.sportlifeperu.R;

import app.util.LogUtils;

public final class ShopProductBinding {
  public final int viewType;

  /**
   * Takes the before-discount text before the image and records viewType 0.
   */
  public ShopProductBinding(ConstraintLayout rootView, TextView contentTv, ShapeableImageView imageIv, TextView latestTemplate, TextView roundedAnnotationTextView) {
    this.viewType = 0;
    this.root = rootView;
    this.beforeDiscountText = contentTv;
    this.productImage = imageIv;
    this.priceText = latestTemplate;
    this.titleText = roundedAnnotationTextView;
  }
  
  /**
   * Takes the image first and records viewType 1; this is the constructor bind uses.
   */
  public ShopProductBinding(ConstraintLayout rootView, ShapeableImageView imageIv, TextView contentTv, TextView latestTemplate, TextView roundedAnnotationTextView) {
    this.viewType = 1;
    this.root = rootView;
    this.productImage = imageIv;
    this.beforeDiscountText = contentTv;
    this.priceText = latestTemplate;
    this.titleText = roundedAnnotationTextView;
  }
  
  @NonNull
  public final TextView beforeDiscountText;
  
  @NonNull
  public final ConstraintLayout root;
  
  @NonNull
  public final ShapeableImageView productImage;
  
  @NonNull
  public final TextView priceText;
  
  @NonNull
  public final TextView titleText;
  
  @NonNull
  public static ShopProductBinding bind(@NonNull View rootView) {
    // The lookup order is image, before-discount, price, then title, so when several ids are
    // missing the error names the earliest in that order.
    ShapeableImageView imageIv = ((ShapeableImageView)LogUtils.findChildView(rootView, R.id.iv_shop_product_image));
    if (imageIv == null)
      return notRequiredId(rootView, R.id.iv_shop_product_image); 
    TextView contentTv = LogUtils.<TextView>findChildView(rootView, R.id.tv_shop_product_before_discount);
    if (contentTv == null)
      return notRequiredId(rootView, R.id.tv_shop_product_before_discount); 
    TextView latestTemplate = LogUtils.<TextView>findChildView(rootView, R.id.tv_shop_product_price);
    if (latestTemplate == null)
      return notRequiredId(rootView, R.id.tv_shop_product_price); 
    TextView roundedAnnotationTextView = LogUtils.<TextView>findChildView(rootView, R.id.tv_shop_product_title);
    if (roundedAnnotationTextView != null)
      return new ShopProductBinding((ConstraintLayout)rootView, imageIv, contentTv, latestTemplate, roundedAnnotationTextView); 
    return notRequiredId(rootView, R.id.tv_shop_product_title);
  }
  
  @NonNull
  private static ShopProductBinding notRequiredId(@NonNull View rootView, int id) {
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
  
  @NonNull
  public ConstraintLayout getRoot() {
    // Both view types return the same root field.
    switch (viewType) {
      case 0:
        return this.root;
      default:
        return this.root;
    }
  }
}
