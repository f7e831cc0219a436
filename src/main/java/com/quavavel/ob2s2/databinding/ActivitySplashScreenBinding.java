/*
 * Resolves the splash ImageView and the time TextView by id once and exposes them for the caller
 * to fill. Nothing is bound, so BaseBinding's rebind only runs its empty apply().
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;

public class ActivitySplashScreenBinding extends BaseBinding {
    public final ImageView splashImage;
    public final TextView timeText;

    public ActivitySplashScreenBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        splashImage = root.findViewById(R.id.splash_image);
        timeText = root.findViewById(R.id.time_text);
    }
}
