/*
 * View binding for a dialog that asks for a name, giving direct fields for the text input, its
 * wrapping layout and the title, cancel and OK labels, so dialog code needs no view lookups.
 */
package v7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogInputNameBinding implements ViewBinding {
    /**
     * The root is private and reached through getRoot, which ViewBinding requires; the child views
     * are public so the dialog can wire text and clicks.
     */
    private final LinearLayout rootView;
    public final TextInputEditText edtInput;
    public final TextInputLayout llInputText;
    public final AppCompatTextView tvCancel;
    public final AppCompatTextView tvOk;
    public final AppCompatTextView tvTitle;

    public DialogInputNameBinding(LinearLayout rootView, TextInputEditText edtInput, TextInputLayout llInputText,
                                  AppCompatTextView tvCancel, AppCompatTextView tvOk, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.edtInput = edtInput;
        this.llInputText = llInputText;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
