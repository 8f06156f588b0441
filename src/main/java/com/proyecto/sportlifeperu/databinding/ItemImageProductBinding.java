/*
 * Follows the same pattern for a single image. inflate creates item_image_product detached, adds
 * it to parent if asked, and bind caches the ImageView. There is no one-argument inflate here.
 */
package com.proyecto.sportlifeperu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.proyecto.sportlifeperu.R;

/** The view binding of item_image_product (one image of a product), as ViewBinding generates it. */
public final class ItemImageProductBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final ImageView ivImageProduct;

    private ItemImageProductBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImageProduct) {
        this.rootView = rootView;
        this.ivImageProduct = ivImageProduct;
    }

    @NonNull
    public FrameLayout getRoot() { return rootView; }

    @NonNull
    public static ItemImageProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the item's own root, which bind then
        // casts to FrameLayout.
        View root = inflater.inflate(R.layout.item_image_product, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemImageProductBinding bind(@NonNull View rootView) {
        // Looks up iv_image_product under rootView once; the field serves every later access.
        return new ItemImageProductBinding((FrameLayout) rootView, rootView.findViewById(R.id.iv_image_product));
    }
}
