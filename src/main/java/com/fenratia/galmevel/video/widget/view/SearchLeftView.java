/*
 * Builds its two children in code: a single-line EditText that takes the spare width and starts
 * unfocusable, and a cancel TextView that starts GONE. The cancel text's visibility is the only
 * search state: focusable(true) shows it and focuses the field, focusable(false) hides it and
 * clears focus, and isSearching reads it. Every text change reaches onTextChange, including the
 * emptying done by cancel.
 */
package com.fenratia.galmevel.video.widget.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.galmevel.video.R;

/**
 * Search box of the participant and chat lists: a search field and, while searching, a cancel
 * text beside it. Tapping the field opens the search (focusable, keyboard up, cancel shown);
 * cancel empties and closes it. Text changes and opening/closing go to the OnTextChangeListener.
 */
public class SearchLeftView extends LinearLayout {

    public interface OnTextChangeListener {
        void onTextChange(Editable s);

        void onSearch(boolean isOpenSearchView);

        void hideKeyboard();

        void showKeyboard();
    }

    private EditText etSearch;
    private TextView tvClose;
    private OnTextChangeListener listener;

    public SearchLeftView(Context context) {
        super(context);
        init(context);
    }

    public SearchLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        etSearch = new EditText(context);
        etSearch.setSingleLine(true);
        etSearch.setHint(R.string.sr_search);
        // Because the field cannot take focus, the first tap arrives as a click, which the click
        // listener below uses to open the search.
        etSearch.setFocusable(false);
        // Width 0 with weight 1 lets the field fill the space the cancel text leaves.
        addView(etSearch, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tvClose = new TextView(context);
        tvClose.setText(R.string.sr_cancel);
        tvClose.setTextColor(context.getResources().getColor(R.color.sr_search_cancel_txt_color));
        // The padding is in raw pixels.
        tvClose.setPadding(20, 0, 20, 0);
        tvClose.setVisibility(GONE);
        addView(tvClose, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        etSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the search is open, further taps only reach the field itself.
                if (!isSearching()) {
                    // The field is made focusable before the listener is called, so the search is
                    // already open when onSearch(true) arrives.
                    focusable(true);
                    if (listener != null) {
                        listener.onSearch(true);
                        listener.showKeyboard();
                    }
                }
            }
        });
        tvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order on cancel: focus is cleared and cancel hidden, then setText("") fires
                // onTextChange with empty text, then hideKeyboard and onSearch(false) are called.
                focusable(false);
                etSearch.setText("");
                if (listener != null) {
                    listener.hideKeyboard();
                    listener.onSearch(false);
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onTextChange(s);
                }
            }
        });
    }

    /**
     * Opens (true) or closes (false) the search field.
     */
    public void focusable(boolean focusable) {
        // Both flags are needed for a touch to focus the field; requestFocus then moves focus into
        // it.
        etSearch.setFocusable(focusable);
        etSearch.setFocusableInTouchMode(focusable);
        if (focusable) {
            etSearch.requestFocus();
        } else {
            etSearch.clearFocus();
        }
        tvClose.setVisibility(focusable ? VISIBLE : GONE);
    }

    public boolean isSearching() {
        // No separate flag is kept; the state is read from the cancel text's visibility.
        return tvClose.getVisibility() == VISIBLE;
    }

    public EditText getEtSearch() {
        return etSearch;
    }

    public TextView getTvClose() {
        return tvClose;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.listener = listener;
    }
}
