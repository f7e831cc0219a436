/*
 * Binds three password inputs and a title bar, and sets the input hints from the view model's edit
 * type. setViewModel stores the model and runs apply at once.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.ui.index.my.EditPasswordViewModel;
import com.quavavel.ob2s2.widget.TitleBarView;

public class ActivityEditPasswordBinding extends BaseBinding {
    public final EditText checkPassword;
    public final EditText newPassword;
    public final EditText oldPassword;
    public final TitleBarView title;
    private EditPasswordViewModel viewModel;

    public ActivityEditPasswordBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        checkPassword = root.findViewById(R.id.check_password);
        newPassword = root.findViewById(R.id.new_password);
        oldPassword = root.findViewById(R.id.old_password);
        title = root.findViewById(R.id.title);
    }

    public void setViewModel(EditPasswordViewModel viewModel) {
        this.viewModel = viewModel;
        apply();
    }

    @Override
    protected void apply() {
        // With no model the hints stay as they were, so setting null after a model keeps the
        // earlier hints.
        if (viewModel == null) return;
        // Only type 1 picks login-password hints; for example type 2 makes login false and both
        // fields get pay-password hints.
        boolean login = viewModel.getEditType() == 1;
        oldPassword.setHint(login ? R.string.hint_old_login_password : R.string.hint_old_pay_password);
        newPassword.setHint(login ? R.string.hint_new_login_password : R.string.hint_new_pay_password);
        // The confirmation hint is the same for either type.
        checkPassword.setHint(R.string.enter_confirmation_password);
    }
}
