/*
 * Shows a fixed product layout: the view is inflated from its binding with no data bound and
 * nothing kept in fields.
 */
package com.zalnerix.shop.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import shopbinding.FragmentBlankShopProductBinding

class BlankShopProductFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the fragment host attaches the returned root itself.
        return FragmentBlankShopProductBinding.inflate(layoutInflater).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
