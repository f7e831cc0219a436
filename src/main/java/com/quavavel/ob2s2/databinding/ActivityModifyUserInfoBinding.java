/*
 * Binds an edit text and a title bar, and fills two texts from the view model: the edit text's
 * hint and the tv_hint text view. setViewModel stores the model and applies both right away.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.ui.index.ModifyUserInfoViewModel;
import com.quavavel.ob2s2.widget.TitleBarView;

public class ActivityModifyUserInfoBinding extends BaseBinding {
    public final EditText editText;
    public final TitleBarView title;
    private ModifyUserInfoViewModel viewModel;

    public ActivityModifyUserInfoBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        editText = root.findViewById(R.id.edit_text);
        title = root.findViewById(R.id.title);
    }

    public void setViewModel(ModifyUserInfoViewModel viewModel) {
        this.viewModel = viewModel;
        apply();
    }

    @Override
    protected void apply() {
        // A null model leaves both texts untouched.
        if (viewModel == null) return;
        // The next statement finds tv_hint under the root on every call, since no field holds that
        // view.
        editText.setHint(viewModel.getEditHint());
        ((TextView) getRoot().findViewById(R.id.tv_hint)).setText(viewModel.getHint());
    }
}
