/*
 * Shows the grid of quiz entries, opens DetailActivity for a tapped cell and offers two menu
 * actions: a confirmed reset and a stats dialog. It owns the shared DatabaseInfo helper, creating
 * it in onCreate and rebuilding it, along with a fresh grid adapter, in each onResume. The score
 * is the count of rows marked solved in the SQLite table. The hint count comes from the same
 * SharedPreferences file and key that DetailActivity spends from.
 */
package jalvoria.ceoquiz;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

public class MainActivity extends ActionBarActivity {

    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        gridView = findViewById(R.id.gridview_main);
        gridView.setAdapter(new ImageAdapter(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intentToDetailActivity = new Intent(MainActivity.this, DetailActivity.class);
                // The position travels as a string in EXTRA_TEXT, and DetailActivity parses it
                // back into an int index.
                intentToDetailActivity.putExtra(Intent.EXTRA_TEXT, String.valueOf(position));
                startActivity(intentToDetailActivity);
            }
        });

        // Must be set before any DetailActivity starts, because that activity reads the static
        // helper and never creates one.
        DatabaseInfo.databaseInstance = new DatabaseInfo(getApplicationContext());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_settings) {

            // Only BUTTON_NEGATIVE calls resetGame; the positive button closes the dialog and
            // changes nothing.
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The negative button is the one labelled "Yes"
                    switch (which){
                        case DialogInterface.BUTTON_NEGATIVE:
                            resetGame();
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want to RESET the game ? All of your progress will be lost !!").setNegativeButton("Yes", dialogClickListener)
                    .setPositiveButton("No", dialogClickListener).show();
            return true;
        } else if (id == R.id.action_stats) {

            // Both values are read once, when the menu item is chosen, so the dialog shows a
            // snapshot.
            int myScore = getScore();
            int remainingHints = getRemainingHints();

            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {}
            };

            AlertDialog.Builder stats_dialog = new AlertDialog.Builder(this);

            View view = View.inflate(this, R.layout.dialog_stats, null);

            ImageView mImage = view.findViewById(R.id.dialog_stats_imageview);
            TextView textView1 = view.findViewById(R.id.dialog_stats_textview1);
            TextView textView2 = view.findViewById(R.id.dialog_stats_textview2);
            TextView textView_soon = view.findViewById(R.id.dialog_stats_textview_soon);

            mImage.setImageResource(R.drawable.solve);

            // The total comes from the table length, so 7 solved entries out of 24 reads
            // "Score\t\t7 / 24".
            textView1.setText("Score\t\t" + String.valueOf(myScore) + " / " + String.valueOf(CeoResourcesManager.comp_name.length));
            textView2.setText(String.valueOf(remainingHints));
            textView_soon.setTextColor(Color.BLUE);

            stats_dialog.setView(view)
                        .setNegativeButton("OK", dialogClickListener).show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new ImageAdapter replaces the old one each time this activity returns to the front,
        // for example after DetailActivity closes.
        gridView.setAdapter(new ImageAdapter(this));

        // The helper is closed and replaced on every resume; onResume also runs right after
        // onCreate, so the helper made there is replaced at once.
        DatabaseInfo.databaseInstance.close();
        DatabaseInfo.databaseInstance = new DatabaseInfo(getApplicationContext());

    }

    /**
     * Sets solved to 0 on every existing row and puts the hint counter back to its default. No
     * rows are deleted, and ids that have no row are left alone.
     */
    private void resetGame() {

        SQLiteDatabase mDatabase = DatabaseInfo.databaseInstance.getWritableDatabase();

        // Walks ids 0 to ceo_name.length - 1, that is 0 to 23, with one update per id.
        for (int position = 0; position < CeoResourcesManager.ceo_name.length; position++) {
            ContentValues values = new ContentValues();
            values.put(DatabaseInfo.COLUMN_NAME_SOLVED, 0);
            String selection = DatabaseInfo.COLUMN_NAME_ID + " = ?";
            String[] selectionArgs = {String.valueOf(position)};
            mDatabase.update(
                    DatabaseInfo.TABLE_NAME,
                    values,
                    selection,
                    selectionArgs);
        }
        // A new adapter is set after the reset so the grid is rebuilt.
        gridView.setAdapter(new ImageAdapter(this));
        mDatabase.close();
        SharedPreferences sharedPref = getSharedPreferences(
                getResources().getString(R.string.sharedPref_filename),
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor spe = sharedPref.edit();
        // Writes the default parsed from the string resource, the same value getRemainingHints
        // falls back to.
        spe.putInt(getString(R.string.sharedPref_hints), Integer.parseInt(getResources().getString(R.string.sharedPref_hints_defaultvalue)));
        spe.commit();
    }

    private int getScore() {
        SQLiteDatabase mDatabase = DatabaseInfo.databaseInstance.getReadableDatabase();

        // Counts only rows whose solved is 1; ids never opened have no row and add nothing, so a
        // fresh install scores 0.
        Cursor mCount= mDatabase.rawQuery("SELECT COUNT(*) FROM "+ DatabaseInfo.TABLE_NAME+" WHERE solved='1'", null);
        // COUNT(*) always returns exactly one row, so moveToFirst succeeds even on an empty table.
        mCount.moveToFirst();
        int count= mCount.getInt(0);
        mCount.close();
        mDatabase.close();
        return count;
    }

    /**
     * Uses the same file, key and default as DetailActivity.getRemainingHints, so both activities
     * read one shared counter.
     */
    private int getRemainingHints() {
        SharedPreferences sharedPrefRead = getSharedPreferences(
                getResources().getString(R.string.sharedPref_filename),
                Context.MODE_PRIVATE
        );
        return sharedPrefRead.getInt(getResources().getString(R.string.sharedPref_hints),
                Integer.parseInt(getResources().getString(R.string.sharedPref_hints_defaultvalue)));
    }


}
