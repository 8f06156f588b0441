/*
 * Observer for the product detail screen, with two behaviors chosen by the kind value fixed at
 * construction. Kind 0 takes product details, sets the detail list adapter, hides the loading
 * frame and slides in the buy-from-web button; a null value shows a toast and finishes the host
 * activity. Any other kind takes a URL string and navigates to the web view with it, or shows a
 * non-cancelable retry dialog when the URL is null. In both of those cases it also posts a
 * CallbackRunner on the main thread 750 ms later.
 */
package app.shop.navigation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.multi.ResultScreenFragment;

import app.dispatch3.CallbackRunner;
import productbinding.FragmentShopProductBinding;

import app.shop.category.ProductDetailAdapter;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.shop.ui.fragments.ShopProductFragment;

import app.settings.ui.ClickDispatcher;

import app.shop3.ProductDetails;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import kotlin.Unit;

public final class ShopProductObserver implements Observer {
    /**
     * 0 handles product details, and any other value handles the checkout URL.
     */
    public final int kind;
    public final ShopProductFragment fragment;

    @Override
    public final void onChanged(Object value) {
        // result is set to Unit.INSTANCE only on success; when it stays null, the error path below
        // runs.
        Unit result = null;

        switch (this.kind) {
            case 0: {
                ShopProductFragment productFragment = this.fragment;
                ProductDetails productDetails = (ProductDetails) value;
                if (productDetails != null) {
                    FragmentShopProductBinding binding = productFragment.binding;
                    ((RecyclerView) binding.recyclerView).setAdapter(new ProductDetailAdapter(productDetails.getProductDetails(), productDetails.getProductsHighlights(), productFragment, productFragment.getViewModel().getSettingsRepository().getCurrency()));
                    binding = productFragment.binding;
                    ((FrameLayout) binding.frameLoading).setVisibility(View.GONE);
                    binding = productFragment.binding;
                    View layoutBtnBuyFromWeb = (RelativeLayout) binding.layoutBtnBuyFromWeb;
                    // The slide-up animation starts on the button row just before the row is made
                    // visible.
                    layoutBtnBuyFromWeb.startAnimation(AnimationUtils.loadAnimation(layoutBtnBuyFromWeb.getContext(), R.anim.anim_bottom_up));
                    layoutBtnBuyFromWeb.setVisibility(View.VISIBLE);
                    binding = productFragment.binding;
                    ((Button) binding.btnBuyFromWeb).setOnClickListener(new ClickDispatcher(productFragment));
                    result = Unit.INSTANCE;
                }

                // Without product data the screen cannot be shown
                if (result == null) {
                    // requireContext throws if the fragment is detached, while getActivity below
                    // is null-checked before finish().
                    Toast.makeText(productFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                    Activity activity = productFragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                return;
            }
            default: {
                ShopProductFragment productFragment = this.fragment;
                String urlPayPal = (String) value;
                if (urlPayPal != null) {
                    NavController navController = productFragment.navController;
                    Bundle bundle = new Bundle();
                    // The URL goes into the navigation arguments under the key URL_CUSTOM.
                    bundle.putString("URL_CUSTOM", urlPayPal);
                    // result is set before the destination check, so a URL that arrives while
                    // another screen is current is dropped without showing the error dialog.
                    result = Unit.INSTANCE;
                    NavDestination destination = navController.getCurrentDestination();
                    // Only navigate while the product detail is the current destination
                    if (destination != null && R.id.shop_product_detail == destination.getId()) {
                        navController.navigate(R.id.nav_to_webview, bundle, null);
                    }
                }

                if (result == null) {
                    String title = productFragment.getString(R.string.txt_ops);
                    String subtitle = productFragment.getString(R.string.txt_something_didnt_go_well);
                    String message = productFragment.getString(R.string.txt_msg_modal_error_try_again);
                    String buttonText = productFragment.getString(R.string.btn_txt_try_again);
                    LevelResultScreen level = LevelResultScreen.ERROR;
                    TypeResultScreen type = TypeResultScreen.DOUBLE_TEXT;
                    ResultData data = new ResultData();
                    data.setTitle(title);
                    data.setSubtitle(subtitle);
                    data.setText1(message);
                    data.setTextButton1(buttonText);
                    // Cancelable is turned off in the data, so the dialog offers only its retry
                    // button and its close action.
                    data.setCancelable(false);
                    data.setType(type);
                    data.setLevel(level);
                    // Button 1 is wired to ShopProductRetryListener and the close action to
                    // ShopProductBackListener, and both are built around this fragment.
                    data.setListener1(new ShopProductRetryListener(productFragment));
                    data.setCloseAction(new ShopProductBackListener(productFragment));
                    ResultScreenFragment resultScreenFragment = new ResultScreenFragment();
                    resultScreenFragment.setResultData(data);
                    resultScreenFragment.show(productFragment.getParentFragmentManager(), "TRY_AGAIN_DIALOG");
                }

                // The delayed runner is posted on the main looper whether or not a URL arrived,
                // 750 ms after this call.
                Handler handler = new Handler(Looper.getMainLooper());
                CallbackRunner callbackRunner = new CallbackRunner(productFragment);
                handler.postDelayed(callbackRunner, 750L);
                return;
            }
        }

    }

    public ShopProductObserver(ShopProductFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
