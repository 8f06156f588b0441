/*
 * Observer for the main shop screen that fills one of three sections, chosen by the kind value
 * fixed at construction. Kind 0 binds highlighted products to the highlights list using the
 * repository's currency. Kind 1 binds recommended products to a horizontal grid, or hides that
 * list when there is nothing to show. Any other kind inflates one card per category into a
 * vertical container, with an image picked by category id and a click listener. Each branch reads
 * the fragment's binding when the value arrives, so it must run only while that binding is set.
 */
package app.shop.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.multi.ClickListener;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.shop.Product;
import com.zalnerix.common.entities.api.shop.ProductsRecomended;
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts;
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto;
import com.zalnerix.shop.ui.fragments.MainShopFragment;

import shopbinding.FragmentMainShopBinding;

import app.chat2.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.LogUtils;

public final class MainShopObserver implements Observer {
    /**
     * 0 handles highlights, 1 handles recommendations, and any other value handles the category
     * list.
     */
    public final int kind;
    public final MainShopFragment fragment;

    @Override
    public final void onChanged(Object value) {

        switch (this.kind) {
            case 0: {
                MainShopFragment shopFragment = this.fragment;
                ShopHighlightsProducts products = (ShopHighlightsProducts) value;
                // A null value leaves the highlights section untouched.
                if (products != null) {
                    FragmentMainShopBinding binding = shopFragment.binding;
                    binding.tvHighlightsTitle.setText(shopFragment.getString(R.string.txt_highlights));
                    // setHasFixedSize tells the RecyclerView that its size does not depend on
                    // adapter contents, which saves relayout passes when items change.
                    binding = shopFragment.binding;
                    ((RecyclerView) binding.rvHighlights).setHasFixedSize(true);
                    binding = shopFragment.binding;
                    ((RecyclerView) binding.rvHighlights).setAdapter(new MultiTypeAdapter(products, shopFragment, shopFragment.getViewModel().getSettingsRepository().getCurrency()));
                }
                return;
            }
            case 1: {
                MainShopFragment shopFragment = this.fragment;
                ProductsRecomended recommended = (ProductsRecomended) value;
                // result stays null when either the wrapper or its product list is null, and that
                // null is what hides the section below.
                kotlin.Unit result;
                if (recommended != null) {
                    ArrayList<Product> productsRecommended = recommended.getProductsRecommended();
                    if (productsRecommended != null) {
                        FragmentMainShopBinding binding = shopFragment.binding;
                        RecyclerView rvRecommended = (RecyclerView) binding.rvRecommended;
                        int spanCount;
                        // Three or more products get two rows and fewer get one; for example, 5
                        // products give spanCount 2 and 2 products give 1.
                        if (productsRecommended.size() >= 3) {
                            spanCount = 2;
                        } else {
                            spanCount = 1;
                        }

                        // Orientation 0 is horizontal, so spanCount is the number of rows and the
                        // grid scrolls sideways, not reversed.
                        rvRecommended.setLayoutManager(new GridLayoutManager(shopFragment.requireContext(), spanCount, 0, false));
                        binding = shopFragment.binding;
                        ((TextView) binding.tvRecommendedTitle).setText(shopFragment.getString(R.string.txt_recommended));
                        binding = shopFragment.binding;
                        ((RecyclerView) binding.rvRecommended).setAdapter(new app.adapters.multi.MultiTypeAdapter(productsRecommended, shopFragment));
                        ((RecyclerView) binding.rvRecommended).setVisibility(View.VISIBLE);
                        // Unit.INSTANCE only marks that the section was filled, which skips the
                        // hiding step below.
                        result = kotlin.Unit.INSTANCE;
                    } else {
                        result = null;
                    }
                } else {
                    result = null;
                }

                // Hide the section when there is nothing to recommend
                if (result == null) {
                    FragmentMainShopBinding binding = shopFragment.binding;
                    ((RecyclerView) binding.rvRecommended).setVisibility(View.GONE);
                }
                return;
            }
            default: {
                MainShopFragment shopFragment = this.fragment;
                List categoriesShop = (List) value;
                // The loading frame and spinner are shown before the cards are built, and the
                // frame is hidden again after the loop.
                FragmentMainShopBinding binder = shopFragment.binding;
                ((FrameLayout) binder.frameLoading).setVisibility(View.VISIBLE);
                binder = shopFragment.binding;
                ((ProgressBar) binder.progressBar).setVisibility(View.VISIBLE);
                // A null list adds no cards, but the loading frame is still hidden at the end.
                if (categoriesShop != null) {
                    // Cards are appended to layoutCategories with addView, so each emission adds
                    // to any cards already there.
                    for (Object element : categoriesShop) {
                        ShopCategoryItemDto category = (ShopCategoryItemDto) element;
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: each card takes the full
                        // width, is as tall as its content, and has a 42-pixel bottom margin.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                        params.setMargins(0, 0, 0, 42);
                        LayoutInflater inflater = LayoutInflater.from(shopFragment.getContext());
                        // Inflating with a null parent and attachToRoot false leaves the card
                        // detached, so addView can attach it later with the params above.
                        View view = inflater.inflate(R.layout.item_category, null, false);
                        // id always holds the child currently being looked up, so the throw below
                        // names whichever lookup failed.
                        int id = R.id.iv_shop_image_category;
                        ImageView ivShopCategory = (ImageView) LogUtils.findChildView(view, R.id.iv_shop_image_category);
                        if (ivShopCategory != null) {
                            id = R.id.tv_shop_category_title_label;
                            TextView tvShopCategory = (TextView) LogUtils.findChildView(view, R.id.tv_shop_category_title_label);
                            if (tvShopCategory != null) {
                                id = R.id.tv_shop_selects_products_label;
                                TextView tvShopSelects = (TextView) LogUtils.findChildView(view, R.id.tv_shop_selects_products_label);
                                if (tvShopSelects != null) {
                                    // The root is cast to FrameLayout, so a card layout with any
                                    // other root type throws ClassCastException here.
                                    FrameLayout FLCategory = (FrameLayout) view;
                                    int idCategory = category.getId();
                                    // Category ids: fitness, nutrition, beauty, health, training
                                    if (idCategory == 3) {
                                        ivShopCategory.setImageResource(R.drawable.fitness);
                                    } else {
                                        if (idCategory == 8) {
                                            ivShopCategory.setImageResource(R.drawable.nutricion);
                                        } else {
                                            if (idCategory == 48) {
                                                ivShopCategory.setImageResource(R.drawable.belleza);
                                            } else {
                                                if (idCategory == 131) {
                                                    ivShopCategory.setImageResource(R.drawable.salud);
                                                } else {
                                                    if (idCategory == 132) {
                                                        ivShopCategory.setImageResource(R.drawable.formacion);
                                                    } else {
                                                        // Any id not listed above, such as 5, gets the
                                                        // placeholder image.
                                                        ivShopCategory.setImageResource(R.drawable.nofoto);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    tvShopCategory.setText(category.getName());
                                    tvShopSelects.setText(shopFragment.getString(R.string.txt_products_selection));
                                    // The listener receives both the tapped category and the whole
                                    // category list.
                                    FLCategory.setOnClickListener(new ClickListener(shopFragment, category, categoriesShop));
                                    binder = shopFragment.binding;
                                    ((LinearLayout) binder.layoutCategories).addView(FLCategory, params);
                                    // continue skips the throw below, which is reached only when
                                    // one of the three child views is missing.
                                    continue;
                                }
                            }
                        }

                        // getResourceName turns the failed id into its full resource name for the
                        // exception message.
                        String resourceName = view.getResources().getResourceName(id);
                        // Throwing here ends the loop early: the cards already added stay, and the
                        // loading frame is never hidden.
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                }

                // Reached after all cards are added, or at once when the list was null.
                binder = shopFragment.binding;
                ((FrameLayout) binder.frameLoading).setVisibility(View.GONE);
                return;
            }
        }

    }

    public MainShopObserver(MainShopFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
