/*
 * Shows one quiz entry, chosen by the index in the launching Intent, and takes a typed guess; it
 * records solves in the SQLite table and spends hints from SharedPreferences. onCreate loads the
 * entry's resources, reads or creates its database row through getSolved and switches the view to
 * the solved or unsolved state. Pressing Enter runs checkAnswer, and on success resultAction saves
 * the row and calls applySolved. Tapping the hint button spends one hint and does the same without
 * checking the guess. The isSolved field gates the Enter path, so an entry already solved is never
 * checked again.
 */
package jalvoria.ceoquiz;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class DetailActivity extends ActionBarActivity implements View.OnKeyListener,View.OnClickListener {

    private EditText editText;
    private TextView textView;
    private ImageView imageView;
    private Button button;

    /**
     * Entry index into the CeoResourcesManager tables and the database id; onCreate sets it once
     * and every other method reads it.
     */
    private int position ;
    /**
     * True once the entry is solved, either from the database in onCreate or from applySolved;
     * onKey ignores Enter while it is set.
     */
    private boolean isSolved;

    private boolean checkAnswer(String userInput) {
        String correctAnswer = getResources().getString(CeoResourcesManager.ceo_name[position]);
        // The guess passes when the similarity score reaches THRESHOLD_ACCEPT; both the score and
        // the threshold come from LevenshteinDistance, so the acceptance rule lives there.
        if (LevenshteinDistance.similarity(correctAnswer, userInput) >= LevenshteinDistance.THRESHOLD_ACCEPT) {
            return true;
        }
        return false;
    }

    private void resultAction(boolean isCorrect) {
        String resultToShow;
        if (isCorrect) {
            resultToShow = "Correct Answer";
            // Only a correct guess touches the database; a wrong one just shows the toast and
            // leaves the entry open for another try.
            updateDatabaseEntry(position, 1);
            applySolved();
        } else {
            resultToShow = "Wrong Answer";
        }
        Toast.makeText(this, resultToShow, Toast.LENGTH_SHORT).show();
    }

    private void updateDatabaseEntry(int position, int solved) {
        SQLiteDatabase mDatabase = DatabaseInfo.databaseInstance.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Any nonzero value is stored as 1, so 5 becomes 1; the column then holds only 0 or 1, and
        // getScore in MainActivity counts the 1s.
        solved = solved==0? 0 : 1;
        values.put(DatabaseInfo.COLUMN_NAME_SOLVED, solved);
        String selection = DatabaseInfo.COLUMN_NAME_ID + " = ?";
        String[] selectionArgs = {String.valueOf(this.position)};
        // update changes only a row that already exists; getSolved inserts this entry's row during
        // onCreate, before any update can run.
        mDatabase.update(
                DatabaseInfo.TABLE_NAME,
                values,
                selection,
                selectionArgs);
        // The database is closed after each write, and the next call reopens it through the shared
        // helper.
        mDatabase.close();
    }

    /**
     * Static, so it needs only the shared helper. It reads the solved flag for one entry; if no
     * row exists, it inserts one with solved 0 and returns false.
     */
    public static boolean getSolved(int position) {
        SQLiteDatabase mDatabase = DatabaseInfo.databaseInstance.getReadableDatabase();
        String[] projection = {
                DatabaseInfo.COLUMN_NAME_SOLVED
        };
        String selection = DatabaseInfo.COLUMN_NAME_ID + " = ?";
        String[] selectionArgs = {String.valueOf(position)};
        Cursor cursor = mDatabase.query(
                DatabaseInfo.TABLE_NAME,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                null
        );
        boolean result;
        if ((cursor != null) && (cursor.moveToFirst())) {
            // The flag is read as text and then parsed, so "1" gives true and "0" gives false.
            result = Integer.parseInt(cursor.getString(0)) == 0 ? false : true;
            mDatabase.close();
        } else {
            // No row yet for this entry: create it as unsolved
            ContentValues values = new ContentValues();
            values.put(DatabaseInfo.COLUMN_NAME_ID, position);
            values.put(DatabaseInfo.COLUMN_NAME_SOLVED, 0);
            mDatabase.insert(
                    DatabaseInfo.TABLE_NAME,
                    "NULL",
                    values);
            mDatabase.close();
            result = false;
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    private void applySolved() {
        // Marks the entry solved, puts the answer in the input box and hides the hint button, so no
        // answer is checked again and no hint can be spent on a solved entry.
        isSolved = true;
        editText.setText(CeoResourcesManager.ceo_name[position]);
        textView.setVisibility(View.VISIBLE);
        button.setVisibility(View.INVISIBLE);
    }

    /**
     * Leaves isSolved untouched; onCreate calls this only when getSolved returned false, so the
     * field already matches.
     */
    private void applyUnSolved() {
        editText.setText("");
        textView.setVisibility(View.INVISIBLE);
        button.setVisibility(View.VISIBLE);
    }

    private int getRemainingHints() {
        SharedPreferences sharedPrefRead = getSharedPreferences(
                getResources().getString(R.string.sharedPref_filename),
                Context.MODE_PRIVATE
        );
        // Reads the hint counter; until a value is stored, the default is the integer parsed from
        // the sharedPref_hints_defaultvalue string resource.
        return sharedPrefRead.getInt(getResources().getString(R.string.sharedPref_hints),
                Integer.parseInt(getResources().getString(R.string.sharedPref_hints_defaultvalue)));
    }

    private void setRemainingHints(int hints) {
        SharedPreferences sharedPref = getSharedPreferences(
                getResources().getString(R.string.sharedPref_filename),
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor spe = sharedPref.edit();
        spe.putInt(getString(R.string.sharedPref_hints), hints);
        // commit writes synchronously, so a later hint read in this or another activity sees the
        // new count.
        spe.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // MainActivity sends the grid position as a decimal string under EXTRA_TEXT; a missing or
        // non-numeric extra makes parseInt throw NumberFormatException.
        position = Integer.parseInt(getIntent().getStringExtra(Intent.EXTRA_TEXT));
        setTitle(CeoResourcesManager.comp_name[position]);
        getActionBar().setIcon(getResources().getDrawable(CeoResourcesManager.comp_logo_unsolved[position]));

        textView = findViewById(R.id.textview_detail);
        // Builds an anchor whose href is the entry's link string and whose visible text is its
        // answer; Html.fromHtml turns this into a styled span.
        String link_html = "<a href=\"" + getResources().getString(CeoResourcesManager.ceo_link[position]) + "\">" + getResources().getString(CeoResourcesManager.ceo_name[position]) + "</a>";
        textView.setText(Html.fromHtml(link_html));
        // Without LinkMovementMethod the anchor would still render, but tapping it would not open
        // the link.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        imageView = findViewById(R.id.imageview_detail);
        imageView.setImageResource(CeoResourcesManager.ceo_image[position]);

        editText = findViewById(R.id.edittext_detail);
        editText.setOnKeyListener(this);

        button = findViewById(R.id.button_solve4me);
        button.setOnClickListener(this);
        // The label shows the remaining hint count as read at this moment.
        button.setText(String.valueOf(getRemainingHints()));

        // Restores the state saved on earlier visits, so a solved entry reopens showing its answer
        // and with the hint button hidden.
        isSolved = getSolved(position);
        if (isSolved) {
            applySolved();
        } else {
            applyUnSolved();
        }
    }

    @Override
    public boolean onKey(View view, int keyNumber, KeyEvent keyObject) {
        // Only the key-down of Enter acts, so one press checks the guess once. Returning true
        // consumes that event, while every other key event returns false and reaches the text box
        // as normal.
        if ((keyObject.getAction() == KeyEvent.ACTION_DOWN) && (keyNumber == KeyEvent.KEYCODE_ENTER)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            String userInput = editText.getText().toString();
            if (isSolved == false) {
                resultAction(checkAnswer(userInput));
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // With zero hints nothing happens. Otherwise one hint is spent, for example 3 becomes 2,
        // and the entry is marked solved in both the view and the database.
        int currentHintNumber = getRemainingHints();
        if (currentHintNumber > 0) {
            setRemainingHints(currentHintNumber-1);
            applySolved();
            updateDatabaseEntry(position, 1);
        }
    }
}
