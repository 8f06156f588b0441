/*
 * Root data binding mapper. It returns the mappers of the base adapters library, the shared common
 * and navigation modules, and each feature module as one list, in a fixed order.
 */
package com.Zaltalin.TgApp;

import android.util.SparseIntArray;

import androidx.databinding.b_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends b_2 {
    static {
        new SparseIntArray(0);
    }

    /**
     * Builds a new list of new mapper instances on every call, so a caller may keep or change it
     * without affecting later calls.
     */
    @Override
    public List<b_2> a() {
        // A capacity of 26 matches the number of mappers added below, so the list never has to
        // grow.
        ArrayList<b_2> result = new ArrayList<>(26);
        // The base adapters mapper comes first, and the module mappers follow.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zaltalin.common.DataBinderMapperImpl());
        result.add(new com.proyecto.navigation.DataBinderMapperImpl());
        result.add(new com.zalnerix.center.DataBinderMapperImpl());
        result.add(new com.zalnerix.chat.DataBinderMapperImpl());
        result.add(new com.zalnerix.commonfunctions.DataBinderMapperImpl());
        result.add(new com.zalnerix.diary.DataBinderMapperImpl());
        result.add(new com.zalnerix.diet.DataBinderMapperImpl());
        result.add(new com.zalnerix.zenvitro.DataBinderMapperImpl());
        result.add(new com.zalnerix.health.DataBinderMapperImpl());
        result.add(new com.zalnerix.healthscore.DataBinderMapperImpl());
        result.add(new com.zalnerix.healthtest.DataBinderMapperImpl());
        result.add(new com.zalnerix.home.DataBinderMapperImpl());
        result.add(new com.zalnerix.bravevan.DataBinderMapperImpl());
        result.add(new com.zalnerix.launch.DataBinderMapperImpl());
        result.add(new com.zalnerix.login.DataBinderMapperImpl());
        result.add(new com.zalnerix.notifications.DataBinderMapperImpl());
        result.add(new com.zalnerix.profile.DataBinderMapperImpl());
        result.add(new com.zalnerix.qr.DataBinderMapperImpl());
        result.add(new com.zalnerix.questionnaires.DataBinderMapperImpl());
        result.add(new com.zalnerix.settings.DataBinderMapperImpl());
        result.add(new com.zalnerix.shop.DataBinderMapperImpl());
        result.add(new com.zalnerix.timetablebooking.DataBinderMapperImpl());
        result.add(new com.zalnerix.training.DataBinderMapperImpl());
        result.add(new com.zalnerix.virtualclasses.DataBinderMapperImpl());
        result.add(new com.zalnerix.wallet.DataBinderMapperImpl());
        return result;
    }
}
