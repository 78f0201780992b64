package com.pririmex.ui.activities.base;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base for the form screens (login, registration, recovery): the keyboard stays hidden while the
 * screen animates in and is shown once the form is visible.
 */
public abstract class ActivityHiddenKeyboard extends AppCompatActivity {

    /**
     * Opens the soft keyboard for the view that has the focus; nothing happens when no view has
     * it.
     */
    public void showKeyboard() {
        View focused = getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Flag 0 is an explicit request, so an implicit-only hide request does not close the
            // keyboard.
            imm.showSoftInput(focused, 0);
        }
    }

    public void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The token only identifies the window, so the EditText need not have the focus.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
