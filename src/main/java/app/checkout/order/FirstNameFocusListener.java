/*
 * Saves the first-name field when it loses focus. It reads the EditText's text at that moment and
 * launches an OrderFieldUpdate in the fragment's scope, passing the field key "FirstName" and null
 * as the last argument.
 */
package app.checkout.order;

import android.view.View;
import android.widget.EditText;

import app.image.FragmentExtensionsKt;

public final class FirstNameFocusListener implements View.OnFocusChangeListener {
    public final OrderFragment fragment;
    public final EditText editText;

    public FirstNameFocusListener(OrderFragment orderFragment, EditText editText) {
        this.fragment = orderFragment;
        this.editText = editText;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        OrderFragment orderFragment = this.fragment;
        EditText field = this.editText;
        // Gaining focus does nothing. Each time focus leaves the field, the current text is sent,
        // even if it is unchanged.
        if (!hasFocus) {
            String text = field.getText().toString();
            FragmentExtensionsKt.launchInScope(orderFragment, new OrderFieldUpdate(orderFragment, "FirstName", text, null));
        }
    }
}
