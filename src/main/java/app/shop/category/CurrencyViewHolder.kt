package app.shop.category

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.c_2
import com.zalnerix.common.entities.api.Currency

class CurrencyViewHolder(
    val binding: c_2,
    val currency: Currency,
) : RecyclerView.ViewHolder(binding.a as FrameLayout)
