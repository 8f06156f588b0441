/*
 * Holds typed references to the root FrameLayout and its three ImageViews. inflate builds the
 * layout and hands it to bind, which looks each view up once by id. Callers then read fields
 * instead of calling findViewById.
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

/** The view binding of fragment_launch (the launch screen's three icon variants), as ViewBinding generates it. */
public final class FragmentLaunchBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final ImageView launcherBackground;
    @NonNull public final ImageView launcherCustomIcon;
    @NonNull public final ImageView launcherIcon;

    private FragmentLaunchBinding(@NonNull FrameLayout rootView, @NonNull ImageView launcherBackground,
                                  @NonNull ImageView launcherCustomIcon, @NonNull ImageView launcherIcon) {
        this.rootView = rootView;
        this.launcherBackground = launcherBackground;
        this.launcherCustomIcon = launcherCustomIcon;
        this.launcherIcon = launcherIcon;
    }

    @NonNull
    public FrameLayout getRoot() { return rootView; }

    /**
     * The one-argument form has no parent and never attaches.
     */
    @NonNull
    public static FragmentLaunchBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

    @NonNull
    public static FragmentLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only supplies the layout params and inflate returns the
        // layout's own root. If it returned the parent, bind would cast the parent instead.
        View root = inflater.inflate(R.layout.fragment_launch, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentLaunchBinding bind(@NonNull View rootView) {
        // The cast requires the top view of fragment_launch to be a FrameLayout. The ids are
        // searched only under rootView.
        return new FragmentLaunchBinding((FrameLayout) rootView, rootView.findViewById(R.id.launcherBackground),
                rootView.findViewById(R.id.launcherCustomIcon), rootView.findViewById(R.id.launcherIcon));
    }
}
