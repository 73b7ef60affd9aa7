/*
 * Runs the quiz under Robolectric: each test builds the launcher, taps grid cells to build the
 * detail screen from the intent each tap recorded, then types answers or presses the hint button.
 * Results are checked through toasts, DetailActivity.getSolved, the hint count in shared
 * preferences and the logos in the grid. Menu items are fed to the activity through a standalone
 * menu, and the dialogs they open are read back from the shadow dialog registry. Several tests
 * pause and resume the launcher before reading state that was changed on a detail screen.
 */
package jalvoria.ceoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Drives every job of the app from the launcher activity, as Android starts the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // tall enough for all 24 cells
public class CeoQuizTest {

    /**
     * Kept as a controller so tests can pause, resume and destroy the launcher, not just read it.
     */
    private ActivityController<MainActivity> main;
    private GridView grid;

    @Before
    public void startApp() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        grid = main.get().findViewById(R.id.gridview_main);
    }

    /** Taps cell i of the grid and starts the detail screen from the intent that the tap sent. */
    private DetailActivity open(int position) {
        // getChildAt finds a laid-out cell only because the configured screen height fits all of
        // them; the id argument is the position, as the adapter's getItemId returns.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Under Robolectric the tap only records the start request; it is taken here, and the
        // class check catches a tap that launched anything else.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume with the recorded intent, so the screen gets the
        // same extras the tap sent.
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private void answer(DetailActivity detail, String guess) {
        EditText editText = detail.findViewById(R.id.edittext_detail);
        editText.setText(guess);
        // Submits the guess as the keyboard's Enter key would; only the key-down is sent.
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static int resourceOf(ImageView imageView) {
        // Tells drawables apart by the resource id Robolectric recorded when each was created.
        return shadowOf(imageView.getDrawable()).getCreatedFromResId();
    }

    /** The logo in grid cell i, as laid out on the screen. */
    private int logoShown(int position) {
        // Runs pending main-looper work so layout and queued adapter updates finish before the
        // cell is read.
        shadowOf(Looper.getMainLooper()).idle();
        return resourceOf((ImageView) grid.getChildAt(position));
    }

    private SharedPreferences prefs() {
        return main.get().getSharedPreferences(main.get().getString(R.string.sharedPref_filename), Context.MODE_PRIVATE);
    }

    private int storedHints() {
        // -1 stands for a missing key, so a test can tell an absent count from a stored zero.
        return prefs().getInt(main.get().getString(R.string.sharedPref_hints), -1);
    }

    private AlertDialog chooseMenuItem(int id) {
        // The options menu is inflated into a standalone menu instead of the action bar, and the
        // chosen item is handed straight to the selection callback.
        Menu menu = new RoboMenu(main.get());
        main.get().onCreateOptionsMenu(menu);
        main.get().onOptionsItemSelected(menu.findItem(id));
        // Returns the most recently shown dialog, which is the one the item opened if it opened
        // any.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling lets the click's listener and any posted work finish before the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridShowsEveryEntryUnsolved() {
        assertEquals(24, grid.getChildCount());
        for (int i = 0; i < 24; i++) {
            assertEquals(CeoResourcesManager.comp_logo_unsolved[i].intValue(), logoShown(i));
        }
    }

    @Test
    public void tappingACellOpensItsEntry() {
        DetailActivity detail = open(3);
        // Position 3 is the fourth entry, so its drawables carry the 004 suffix.
        assertEquals("Amazon", detail.getTitle().toString());
        Toolbar actionBar = detail.getWindow().getDecorView().findViewById(
                detail.getResources().getIdentifier("action_bar", "id", "android"));
        assertEquals(R.drawable.c_004, shadowOf(actionBar.getLogo()).getCreatedFromResId());
        assertEquals(R.drawable.ceo_004, resourceOf(detail.findViewById(R.id.imageview_detail)));
        // The hint button shows the hints left, three on a fresh start.
        assertEquals("3", ((Button) detail.findViewById(R.id.button_solve4me)).getText().toString());
        assertEquals("", ((EditText) detail.findViewById(R.id.edittext_detail)).getText().toString());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.textview_detail).getVisibility());
    }

    @Test
    public void typedAnswerIsCheckedBySimilarity() {
        DetailActivity detail = open(7);
        // Neither an empty guess nor another entry's name reaches the acceptance threshold.
        for (String wrong : new String[] {"", "Tim Cook"}) {
            answer(detail, wrong);
            assertEquals("Wrong Answer", ShadowToast.getTextOfLatestToast());
            assertFalse(DetailActivity.getSolved(7));
        }
        // One wrong letter in seven gives 1 - 1/7 ≈ 0.857, above 0.8, so it passes, and the field
        // is then replaced by the exact name.
        answer(detail, "Lisa Sy");
        assertEquals("Correct Answer", ShadowToast.getTextOfLatestToast());
        assertTrue(DetailActivity.getSolved(7));
        assertEquals("Lisa Su", ((EditText) detail.findViewById(R.id.edittext_detail)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.textview_detail).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.button_solve4me).getVisibility());
    }

    @Test
    public void hintRevealsTheAnswerUntilNoneAreLeft() {
        DetailActivity detail = open(0);
        detail.findViewById(R.id.button_solve4me).performClick();
        assertEquals("Tim Cook", ((EditText) detail.findViewById(R.id.edittext_detail)).getText().toString());
        assertTrue(DetailActivity.getSolved(0));
        assertEquals(2, storedHints());

        // commit writes synchronously, so the detail screen opened next finds no hints left and
        // its hint press must be refused.
        prefs().edit().putInt(main.get().getString(R.string.sharedPref_hints), 0).commit();
        detail = open(1);
        detail.findViewById(R.id.button_solve4me).performClick();
        assertFalse(DetailActivity.getSolved(1));
        assertEquals(0, storedHints());
        assertEquals("", ((EditText) detail.findViewById(R.id.edittext_detail)).getText().toString());
    }

    @Test
    public void solvedNameLinksToItsPage() {
        // Solving on one detail screen and then building a fresh one checks that the solved view
        // comes from stored state.
        answer(open(5), "Elon Musk");
        DetailActivity detail = open(5);
        TextView link = detail.findViewById(R.id.textview_detail);
        assertEquals(View.VISIBLE, link.getVisibility());
        assertEquals("Elon Musk", link.getText().toString());
        // The name carries a URLSpan; clicking it must start an ACTION_VIEW intent for the entry's
        // link.
        URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class);
        spans[0].onClick(link);
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Position 5 maps to link_006, the same one-higher suffix as the drawables.
        assertEquals(Uri.parse(detail.getString(R.string.link_006)), view.getData());
    }

    @Test
    public void statsShowScoreAndHints() {
        open(2).findViewById(R.id.button_solve4me).performClick();
        // Pause and resume stand in for returning to the launcher from the detail screen.
        main.pause().resume();
        AlertDialog dialog = chooseMenuItem(R.id.action_stats);
        // One solved entry out of 24; the two tabs are part of the expected text.
        assertEquals("Score\t\t1 / 24", ((TextView) dialog.findViewById(R.id.dialog_stats_textview1)).getText().toString());
        // Three starting hints minus the one used above.
        assertEquals("2", ((TextView) dialog.findViewById(R.id.dialog_stats_textview2)).getText().toString());
        assertEquals(R.drawable.solve, resourceOf(dialog.findViewById(R.id.dialog_stats_imageview)));
        assertEquals(Color.BLUE, ((TextView) dialog.findViewById(R.id.dialog_stats_textview_soon)).getCurrentTextColor());
    }

    @Test
    public void resetAsksThenClearsProgressAndHints() {
        open(4).findViewById(R.id.button_solve4me).performClick();
        main.pause().resume();

        // The positive button keeps progress: the entry stays solved and the used hint stays
        // spent.
        press(chooseMenuItem(R.id.action_settings), AlertDialog.BUTTON_POSITIVE);
        assertTrue(DetailActivity.getSolved(4));
        assertEquals(2, storedHints());

        AlertDialog dialog = chooseMenuItem(R.id.action_settings);
        // The negative button is the one labelled Yes, so it confirms the reset.
        assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(DetailActivity.getSolved(4));
        assertEquals(3, storedHints());
        // Position 4 shows c_005, its unsolved logo, again after the reset.
        assertEquals(R.drawable.c_005, logoShown(4));
    }

    @Test
    public void progressSurvivesReopeningTheApp() {
        answer(open(1), "Satya Nadella");
        open(2).findViewById(R.id.button_solve4me).performClick();
        main.pause().resume();
        assertEquals(R.drawable.c_002_solved, logoShown(1));
        // Destroying the launcher and building a new one checks that progress is still shown by a
        // fresh instance.
        main.pause().stop().destroy();

        startApp();
        assertEquals(R.drawable.c_002_solved, logoShown(1));
        assertEquals(R.drawable.c_003_solved, logoShown(2));
        // Position 3 was never touched, so it keeps its unsolved logo.
        assertEquals(R.drawable.c_004, logoShown(3));
        assertEquals(2, storedHints());
    }
}
