/*
 * Covers adding and editing memorials, the possible-duplicate screen, linking relatives picked
 * from pinned memorials and the date dialog's rules, each test after a fresh launch and sign-in.
 * signIn creates a new account on the backend and keeps its id and token, and addMemorial sends
 * both so it can make memorials for that user straight through the backend's cgi API. Screens are
 * reached by global navigation actions or taps, and menu actions are called on the current
 * fragment. Each check waits through the harness, then reads results back from the backend with
 * oldApi or lastMemorialId.
 */
package com.mirodex.melvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import com.mirodex.melvolin.AppHarness;
import com.mirodex.melvolin.R;
import com.mirodex.melvolin.view.datepicker.DatePicker;
import com.mirodex.melvolin.view.datepicker.NumberPicker;
import java.net.URLEncoder;
import java.time.Year;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** Add and edit memorials, possible duplicates, linking relatives from pins. */
@RunWith(RobolectricTestRunner.class)
public class AddEditMemorialJobsTest {
    /**
     * Shared by the add form, addMemorial and lastMemorialId, so lastMemorialId sees what the
     * other two create.
     */
    private static final int CEMETERY = 500;
    private AppHarness app;
    /**
     * Set by signIn from the create-account answer; addMemorial sends it as fgm, together with
     * token as fgmSeed.
     */
    private int userId;
    private String token;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness();
        app.launch();
        signIn();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    // ---- jobs ----

    @Test
    public void createsAMemorialWithItsDatesFromACemetery() throws Exception {
        View form = openAddForm();
        type(form, R.id.add_memorial_first_name, "Ada");
        type(form, R.id.add_memorial_last_name, "Quill");
        ((EditText) form.findViewById(R.id.add_memorial_note)).setText("Beloved");
        pickDate(form, R.id.add_memorial_birth_date, 12, 3, 1902);
        // The picked 12, 3 and 1902 show in the field as day, short month name and year.
        assertEquals("12 Mar 1902", ((TextView) form.findViewById(R.id.add_memorial_birth_date)).getText().toString());
        menu(R.id.action_create);
        app.waitFor(() -> app.current() instanceof MemorialDetailsFragment);
        // The new memorial is taken to be the one with the highest id in the cemetery; its backend
        // summary must hold the last name, the year and the note.
        String saved = oldApi("GET", "mode=memorialSummary&memorialId=" + lastMemorialId());
        assertTrue(saved, saved.contains("Quill") && saved.contains("1902") && saved.contains("Beloved"));
        app.waitFor(() -> AppHarness.visibleTexts(app.current().requireView()).contains("Beloved"));
    }

    @Test
    public void editsAMemorialFromItsPage() throws Exception {
        // addMemorial puts names into the query unencoded, so this last name adds a notes
        // parameter: the memorial is saved as Stone with notes "Keeps+bees", which the page is
        // expected to show as "Keeps bees".
        int id = addMemorial("Bert", "Stone&notes=Keeps+bees");
        openMemorial(id);
        menu(R.id.action_edit);
        app.waitFor(() -> app.current() instanceof AddEditMemorialFragment && app.current().getView() != null);
        View form = app.current().requireView();
        // Each form field wraps its EditText, which is found by edit_text_field inside the field
        // view.
        assertEquals("Stone", ((EditText) form.findViewById(R.id.add_memorial_last_name).findViewById(R.id.edit_text_field)).getText().toString());
        ((EditText) form.findViewById(R.id.add_memorial_bio)).setText("Stonemason");
        menu(R.id.action_save);
        app.waitFor(() -> app.current() instanceof MemorialDetailsFragment);
        assertTrue(oldApi("GET", "mode=memorialSummary&memorialId=" + id).contains("Stonemason"));
        app.waitFor(() -> app.current().getView() != null && AppHarness.visibleTexts(app.current().requireView()).contains("Keeps bees"));
    }

    @Test
    public void aPossibleDuplicateIsReviewedAndAMatchOpensItsMemorial() throws Exception {
        int match = addMemorial("Cora", "Vance");
        View form = openAddForm();
        type(form, R.id.add_memorial_first_name, "Cora");
        type(form, R.id.add_memorial_last_name, "Vance");
        menu(R.id.action_create);
        // A memorial with the same first and last name in this cemetery sends create to the
        // duplicate screen instead of saving.
        app.waitFor(() -> app.current() instanceof DuplicateDisplayFragment && app.current().getView() != null);
        RecyclerView list = app.current().requireView().findViewById(R.id.rvDuplicates);
        app.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The list is measured and laid out by hand at 1000 by 2000 so that it binds rows; without
        // a layout, findViewHolderForAdapterPosition finds no holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        app.tap(list.findViewHolderForAdapterPosition(0).itemView);
        app.waitFor(() -> app.current() instanceof MemorialDetailsFragment);
        // Tapping the only match opens the existing memorial, whose id arrives in the
        // memorialsummary argument.
        assertEquals(match, ((com.mirodex.melvolin.model.MemorialDetails) app.current().requireArguments()
                .getParcelable("memorialsummary")).getMemorialId());
    }

    @Test
    public void createOnTheDuplicateScreenSkipsTheDuplicateCheck() throws Exception {
        int match = addMemorial("Dora", "Wick");
        View form = openAddForm();
        type(form, R.id.add_memorial_first_name, "Dora");
        type(form, R.id.add_memorial_last_name, "Wick");
        menu(R.id.action_create);
        app.waitFor(() -> app.current() instanceof DuplicateDisplayFragment && app.current().getView() != null);
        // Create on the duplicate screen saves anyway, so the new id must be above the existing
        // match.
        menu(R.id.action_create);
        app.waitFor(() -> app.current() instanceof MemorialDetailsFragment);
        assertTrue(lastMemorialId() > match);
        assertTrue(oldApi("GET", "mode=memorialSummary&memorialId=" + lastMemorialId()).contains("Wick"));
    }

    @Test
    public void linksAFatherAndASpouseFromPinsAndUndoesTheMother() throws Exception {
        int subject = addMemorial("Eli", "Hart");
        int father = addMemorial("Abe", "Hart");
        int mother = addMemorial("Mae", "Hart");
        int spouse = addMemorial("Ivy", "Hart");
        int secondSpouse = addMemorial("Zoe", "Hart");
        // All four relatives are pinned first, because the link screen offers relatives from the
        // pinned list.
        pin(father);
        pin(mother);
        pin(spouse);
        pin(secondSpouse);
        openMemorial(subject);
        menu(R.id.action_link);
        app.waitFor(() -> app.current() instanceof LinkRelativeMemorialsFragment && app.current().getView() != null);
        View root = app.current().requireView();
        pickPin(root.findViewById(R.id.link_memorials_linked_father_container), "Abe");
        pickPin(root.findViewById(R.id.link_memorials_linked_mother_container), "Mae");
        View motherRow = root.findViewById(R.id.link_memorials_linked_mother_container);
        // Tapping the action on a filled row unlinks it, so the mother row's name goes empty and
        // no Mother relation is saved.
        app.tap(motherRow.findViewById(R.id.link_memorials_link_action));
        assertEquals("", ((TextView) motherRow.findViewById(R.id.link_memorials_linked_relative_name)).getText().toString());
        // Each tap on add spouse adds one row to the spouses container, and the idle call comes
        // before the new row is read by index.
        app.tap(root.findViewById(R.id.link_memorials_add_spouse_link_button));
        app.idle();
        android.view.ViewGroup spouses = root.findViewById(R.id.link_memorials_linked_spouses_container);
        pickPin(spouses.getChildAt(0), "Ivy");
        app.tap(root.findViewById(R.id.link_memorials_add_spouse_link_button));
        app.idle();
        pickPin(spouses.getChildAt(1), "Zoe");
        menu(R.id.action_save);
        app.waitFor(() -> app.current() instanceof MemorialDetailsFragment);
        String rel = oldApi("GET", "mode=relationship&memorialId=" + subject);
        assertTrue(rel, rel.contains("\"Father\"") && rel.contains("\"memorialId\":" + father));
        assertTrue(rel, rel.contains("\"Spouse\"") && rel.contains("\"memorialId\":" + spouse) && rel.contains("\"memorialId\":" + secondSpouse));
        // Exactly two visible texts on the memorial page must name one of the spouses.
        app.waitFor(() -> AppHarness.visibleTexts(app.current().requireView()).stream().filter(t -> t.contains("Ivy Hart") || t.contains("Zoe Hart")).count() == 2);
        assertFalse(rel, rel.contains("\"Mother\""));
    }

    @Test
    public void removingAPinInThePickerUnpinsIt() throws Exception {
        int subject = addMemorial("Fay", "Lark");
        int other = addMemorial("Gus", "Lark");
        pin(other);
        openMemorial(subject);
        menu(R.id.action_link);
        app.waitFor(() -> app.current() instanceof LinkRelativeMemorialsFragment && app.current().getView() != null);
        app.tap(app.current().requireView().findViewById(R.id.link_memorials_linked_father_container)
                .findViewById(R.id.link_memorials_link_action));
        RecyclerView list = pickerList();
        // The picker's remove button unpins the row's memorial: the list empties, and the
        // memorial's page offers the pin action again.
        app.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remove_pinned));
        app.waitFor(() -> list.getAdapter().getItemCount() == 0);
        openMemorial(other);
        app.waitFor(() -> hasMenuPin());
    }

    // ---- rules and error paths ----

    @Test
    public void futureDatesAreRefusedBeforeAnyRequest() throws Exception {
        View form = openAddForm();
        type(form, R.id.add_memorial_last_name, "Nye");
        // Always the next calendar year, so the death date is in the future whenever the test
        // runs.
        int next = Year.now().getValue() + 1;
        pickDate(form, R.id.add_memorial_death_date, 1, 1, next);
        menu(R.id.action_create);
        app.waitFor(() -> shown(app.activity().getString(R.string.death_date_in_future)));
        assertTrue(app.current() instanceof AddEditMemorialFragment);
        // The newest memorial in the cemetery is not Nye, which shows no create request was sent.
        assertFalse(oldApi("GET", "mode=memorialSummary&memorialId=" + (lastMemorialId())).contains("Nye"));
    }

    @Test
    public void anUnknownYearClearsMonthAndDayInTheDateDialog() throws Exception {
        View form = openAddForm();
        // Two dashes for both century and year mean an unknown year; saving leaves the field empty
        // and shows the message about clearing month and day.
        saveBirthYear(form, "--", "--");
        assertEquals("", ((TextView) form.findViewById(R.id.add_memorial_birth_date)).getText().toString());
        app.waitFor(() -> shown(app.activity().getString(R.string.edit_date_unknown_year_clear_month)));
    }

    @Test
    public void aCenturyWithAnUnknownYearSavesTheYearTheFieldShows() throws Exception {
        View form = openAddForm();
        type(form, R.id.add_memorial_last_name, "Orme");
        // Century 19 with an unknown year shows as 1900 in the field, and the saved memorial must
        // hold 1900, not 1899.
        saveBirthYear(form, "19", "--");
        assertTrue(((TextView) form.findViewById(R.id.add_memorial_birth_date)).getText().toString().endsWith(" 1900"));
        menu(R.id.action_create);
        app.waitFor(() -> app.current() instanceof MemorialDetailsFragment);
        String saved = oldApi("GET", "mode=memorialSummary&memorialId=" + lastMemorialId());
        assertTrue(saved, saved.contains("Orme") && saved.contains("1900") && !saved.contains("1899"));
    }

    @Test
    public void aMissingLastNameShowsTheServersErrorThroughTheMapper() throws Exception {
        View form = openAddForm();
        type(form, R.id.add_memorial_first_name, "Hal");
        // The form is sent without a last name, and the dialog must show the app's last-name
        // message for the server's error.
        menu(R.id.action_create);
        app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shownIn(ShadowDialog.getLatestDialog(), app.activity().getString(R.string.add_edit_memorial_error_last_name_required)));
        assertTrue(app.current() instanceof AddEditMemorialFragment);
    }

    @Test
    public void noPinsShowsTheGuidanceDialog() throws Exception {
        int subject = addMemorial("Ida", "Moss");
        openMemorial(subject);
        menu(R.id.action_link);
        app.waitFor(() -> app.current() instanceof LinkRelativeMemorialsFragment && app.current().getView() != null);
        app.tap(app.current().requireView().findViewById(R.id.link_memorials_linked_father_container)
                .findViewById(R.id.link_memorials_link_action));
        app.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shownIn(ShadowDialog.getLatestDialog(), app.activity().getString(R.string.link_memorials_guidance_no_pins)));
    }

    // ---- helpers ----

    private void menu(int id) {
        // The action goes straight to the current fragment's onOptionsItemSelected with a fake
        // item, so the item need not be in a shown menu.
        app.current().onOptionsItemSelected(new RoboMenuItem(id));
        app.idle();
    }

    private void signIn() throws Exception {
        // The address carries nanoTime so that each call asks the backend for a different account.
        String email = "t10-" + System.nanoTime() + "@example.com";
        String answer = AppHarness.post("m/create-account",
                "{\"email\":\"" + email + "\",\"password\":\"secret1\",\"publicName\":\"T Ten\",\"tos\":true}");
        // The id and the token are cut out of the JSON answer with field.
        userId = Integer.parseInt(field(answer, "id"));
        token = field(answer, "token");
        app.signIn(email, "secret1");
    }

    /** Opens cemetery 500 as a discovery row does, then taps its "add memorial". */
    private View openAddForm() throws Exception {
        Bundle args = new Bundle();
        args.putInt("cemeteryid", CEMETERY);
        Navigation.findNavController(app.activity(), R.id.nav_host_fragment).navigate(R.id.action_global_cemeteryDetailsFragment, args);
        // The fragment's cemetery field must be loaded before its add button is tapped.
        app.waitFor(() -> app.current() instanceof CemeteryDetailsFragment && ((CemeteryDetailsFragment) app.current()).cemetery != null);
        app.tap(app.current().requireView().findViewById(R.id.cemetery_add_memorial));
        app.waitFor(() -> app.current() instanceof AddEditMemorialFragment && app.current().getView() != null);
        return app.current().requireView();
    }

    /** Opens a memorial's page as a list row does, and waits until it has loaded. */
    private void openMemorial(int id) {
        com.mirodex.melvolin.model.MemorialDetails summary = new com.mirodex.melvolin.model.MemorialDetails();
        summary.setMemorialId(id);
        Bundle args = new Bundle();
        args.putParcelable("memorialsummary", summary);
        Navigation.findNavController(app.activity(), R.id.nav_host_fragment).navigate(R.id.action_global_memorialDetailsFragment, args);
        // The wait ends only when a visible text holds one of the surnames these tests use, so
        // memorials opened here must be named Hart, Lark, Moss or Stone.
        app.waitFor(() -> app.current() instanceof MemorialDetailsFragment && app.current().getView() != null
                && AppHarness.visibleTexts(app.current().requireView()).stream().anyMatch(t -> t.contains("Hart") || t.contains("Lark")
                || t.contains("Moss") || t.contains("Stone")));
    }

    private void pin(int id) throws Exception {
        openMemorial(id);
        menu(R.id.action_pin);
        // Pinning hides the pin action, so the wait ends once the menu stops showing it.
        app.waitFor(() -> !hasMenuPin());
    }

    private boolean hasMenuPin() {
        // The menu is rebuilt before it is read, so the item's visibility follows the current pin
        // state.
        app.activity().invalidateOptionsMenu();
        app.idle();
        android.view.Menu m = ((androidx.appcompat.widget.Toolbar) app.activity().findViewById(R.id.tbMain)).getMenu();
        android.view.MenuItem item = m.findItem(R.id.action_pin);
        return item != null && item.isVisible();
    }

    private void pickPin(View row, String name) throws Exception {
        app.tap(row.findViewById(R.id.link_memorials_link_action));
        RecyclerView list = pickerList();
        // Rows are scanned in order and the first whose texts contain the name is tapped; if none
        // matches, nothing is tapped and the wait below never sees the name.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (AppHarness.visibleTexts(item).stream().anyMatch(t -> t.contains(name))) {
                app.tap(item);
                break;
            }
        }
        app.waitFor(() -> ((TextView) row.findViewById(R.id.link_memorials_linked_relative_name)).getText().toString().contains(name));
    }

    private RecyclerView pickerList() {
        app.waitFor(() -> {
            Fragment f = app.activity().getSupportFragmentManager().findFragmentByTag("PinnedMemorialsFragment");
            return f != null && f.getView() != null;
        });
        RecyclerView list = app.activity().getSupportFragmentManager().findFragmentByTag("PinnedMemorialsFragment")
                .requireView().findViewById(R.id.pinned_memorials_list);
        // Laid out by hand for the same reason as the duplicate list, so the caller can reach each
        // row's holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private Fragment dateDialog() {
        app.waitFor(() -> {
            Fragment f = app.activity().getSupportFragmentManager().findFragmentByTag("EditDateFragment");
            return f != null && f.getView() != null;
        });
        return app.activity().getSupportFragmentManager().findFragmentByTag("EditDateFragment");
    }

    private DatePicker dateDialogPicker() {
        return dateDialog().requireView().findViewById(R.id.edit_date_picker);
    }

    /** Taps the date field, types day, century and year and steps the month, then saves. */
    private void pickDate(View form, int field, int day, int month, int year) throws Exception {
        app.tap(form.findViewById(field));
        DatePicker picker = dateDialogPicker();
        // For 1902 the first year box gets "19" and the second "02"; %02d keeps a year such as
        // 1905 as "05".
        setText(picker.getYearPicker1(), String.format("%02d", year / 100));
        setText(picker.getYearPicker2(), String.format("%02d", year % 100));
        // The month cannot be typed, so it is stepped up one click at a time until it reads the
        // wanted month number.
        while (picker.getMonthPicker().getCurrent() != month) {
            picker.getMonthPicker().findViewById(R.id.increment).performClick();
        }
        setText(picker.getDayPicker(), String.format("%02d", day));
        app.tap(dateDialog().requireView().findViewById(R.id.edit_date_save));
        app.idle();
    }

    /** Taps the birth date field, types only the century and the year in it, then saves. */
    private void saveBirthYear(View form, String century, String yearInCentury) {
        app.tap(form.findViewById(R.id.add_memorial_birth_date));
        DatePicker picker = dateDialogPicker();
        setText(picker.getYearPicker1(), century);
        setText(picker.getYearPicker2(), yearInCentury);
        app.tap(dateDialog().requireView().findViewById(R.id.edit_date_save));
        app.idle();
    }

    private static void setText(NumberPicker picker, String text) {
        ((EditText) picker.findViewById(R.id.timepicker_input)).setText(text);
    }

    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id).findViewById(R.id.edit_text_field)).setText(text);
    }

    private boolean shown(String text) {
        return AppHarness.visibleTexts(app.activity().getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    private static boolean shownIn(Dialog dialog, String text) {
        return AppHarness.visibleTexts(dialog.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    /** Adds a memorial in cemetery 500 for the signed-in user through the backend's own API. */
    private int addMemorial(String first, String last) throws Exception {
        // skipDuplicateCheck lets the helper add memorials with the same name; fgm and fgmSeed
        // carry the signed-in account's id and URL-encoded token.
        String answer = oldApi("POST", "mode=addMemorial&cemeteryId=" + CEMETERY + "&firstName=" + first + "&lastName=" + last
                + "&skipDuplicateCheck=true&fgm=" + userId + "&fgmSeed=" + URLEncoder.encode(token, "UTF-8"));
        Matcher m = Pattern.compile("\"memorialId\":(\\d+)").matcher(answer);
        assertTrue(answer, m.find());
        return Integer.parseInt(m.group(1));
    }

    /** The highest memorial id the backend has handed out in cemetery 500 (its search, newest last). */
    private int lastMemorialId() throws Exception {
        // Every memorialId in the search answer is read and the largest is kept, whatever order
        // the results come in.
        String answer = AppHarness.get("memorial/search?cemeteryid=" + CEMETERY + "&limit=500");
        Matcher m = Pattern.compile("\"memorialId\":(\\d+)").matcher(answer);
        // Starts at 0, so a cemetery with no memorials yields 0.
        int max = 0;
        while (m.find()) {
            max = Math.max(max, Integer.parseInt(m.group(1)));
        }
        return max;
    }

    private String oldApi(String method, String query) throws Exception {
        // GET puts the query in the URL; any other method posts it as the body.
        return method.equals("GET") ? AppHarness.get("cgi-bin/api.cgi?" + query)
                : AppHarness.post("cgi-bin/api.cgi", query);
    }

    private static String field(String json, String name) {
        // The value may be quoted or not and ends at a quote, comma or brace: for
        // {"id":42,"token":"a.b"}, id gives 42 and token gives a.b.
        Matcher m = Pattern.compile("\"" + name + "\":\"?([^\",}]*)").matcher(json);
        assertTrue(json, m.find());
        return m.group(1);
    }

}
