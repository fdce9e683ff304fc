/*
 * Dialog preference in which the user toggles a grid of character buttons and saves the chosen
 * characters as one string. onCreateDialogView builds the grid with addLetterButton, which fills
 * rows of five and records each button in letterButtons, keyed by its character. onBindDialogView
 * selects the buttons whose characters appear in the stored string; the dialog view is created
 * before it is bound, so the map is filled by then. A positive click writes the selected
 * characters back.
 */
package net.elbelor.cwkoch;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Iterator;

import app.billing.ClickActionListener;
import app.billing.SelectableTextView;

import app.pribevo.TextGenerator;

public class PreferenceHardLetters extends DialogPreference {

    /**
     * Maps each boxed character to its button; a repeated character would replace the earlier
     * entry.
     */
    public final HashMap letterButtons = new HashMap();

    /**
     * Static, so one listener serves every button of every instance.
     */
    public static final ClickActionListener buttonClickListener = new ClickActionListener(0);

    public PreferenceHardLetters(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDialogLayoutResource(R.layout.preference_hard_letters);
    }

    public PreferenceHardLetters(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDialogLayoutResource(R.layout.preference_hard_letters);
    }


    /**
     * Number of buttons in currentRow; together these two fields carry the row-filling state
     * across addLetterButton calls.
     */
    public int buttonsInRow;
    public LinearLayout currentRow;

    /**
     * Opens a new full-width row when none is open, and adds the button with weight 1 so the
     * buttons in a row share its width. The row is closed after the fifth button, so the 50
     * buttons of onCreateDialogView fill exactly ten rows.
     */
    public final void addLetterButton(LinearLayout master, char index) {
        if (currentRow == null) {
            LinearLayout.LayoutParams lpfill = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            currentRow = new LinearLayout(getContext());
            currentRow.setOrientation(LinearLayout.HORIZONTAL);
            master.addView(currentRow, lpfill);

            buttonsInRow = 0;
        }


        LinearLayout.LayoutParams lpwrapweight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        SelectableTextView button = new SelectableTextView(getContext(), null);
        button.selected = false;

        button.setOnClickListener(buttonClickListener);
        button.pendingIndex = index;

        letterButtons.put(Character.valueOf(index), button);
        String label = TextGenerator.displayText(index);
        button.setText(label);
        button.setSelectedState(false);

        // Labels longer than one character get a smaller text size.
        if (label.length() > 1) {
            button.setTextSize(10);
        }
        currentRow.addView(button, lpwrapweight);

        // five buttons per row
        if (++buttonsInRow >= 5) {
            currentRow = null;
            buttonsInRow = 0;
        }

    }

    @Override
    public final void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // Each character of the stored string selects its button; characters without a button are
        // skipped, and the empty default selects none.
        String savedHardLetters = getPersistedString("");
        for (int i = 0; i < savedHardLetters.length(); i++) {
            char letter = savedHardLetters.charAt(i);
            if (letterButtons.containsKey(Character.valueOf(letter))) {
                ((SelectableTextView)letterButtons.get(Character.valueOf(letter))).setSelectedState(true);
            }
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            StringBuilder newList = new StringBuilder();
            // The string is built in the map's iteration order, not in the order the buttons
            // appear.
            Iterator iterator = letterButtons.values().iterator();
            while (iterator.hasNext()) {
                SelectableTextView button = (SelectableTextView)iterator.next();
                if (button.selected) {
                    newList.appendCodePoint(button.pendingIndex);
                }
            }
            persistString(newList.toString());
        }
        super.onClick(dialog, which);
    }

    @Override
    public final View onCreateDialogView() {
        View dialogSuper = super.onCreateDialogView();
        LinearLayout master = (LinearLayout)dialogSuper.findViewById(R.id.hl_master_layout);
        ViewGroup.LayoutParams lpfill = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // This local row is separate from the currentRow field used by addLetterButton, so it
        // stays empty and the buttons go into the rows that method adds.
        LinearLayout currentRow = new LinearLayout(getContext());
        currentRow.setOrientation(LinearLayout.HORIZONTAL);
        master.addView(currentRow, lpfill);

        char ch;
            // The 26 letters, four punctuation marks, ten digits and ten prosigns make 50 buttons.
            for (ch = 'A'; ch <= 'Z'; ch++) {
                addLetterButton(master, ch);
            }

            addLetterButton(master, '?');
            addLetterButton(master, ',');
            addLetterButton(master, '.');
            addLetterButton(master, '/');

            for (ch = '0'; ch <= '9'; ch++) {
                addLetterButton(master, ch);
            }

            // These are the ten prosigns. Their labels come from TextGenerator.displayText.
            addLetterButton(master, '\u0201');
            addLetterButton(master, '\u0202');
            addLetterButton(master, '\u0203');
            addLetterButton(master, '\u0204');
            addLetterButton(master, '\u0205');
            addLetterButton(master, '\u0206');
            addLetterButton(master, '\u0207');
            addLetterButton(master, '\u0208');
            addLetterButton(master, '\u0209');
            addLetterButton(master, '\u0200');

        return dialogSuper;
    }
}
