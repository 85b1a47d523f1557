/*
 * Opens the framework's activities and dialogs under Robolectric and checks what a user sees and
 * what callers get back. Activities are built with ActivityController so tests can drive them
 * through to destroy, where some of them report results or release views. Dialogs are read back
 * through ShadowDialog and closed by advancing the main looper. The last test covers Util's file,
 * font, debug flag and connectivity helpers against the simulated environment.
 */
package com.privirix.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privirix.coolswitch.R;
import com.privirix.coolswitch.WarningMessage;
import com.privirix.framework.activitysessionmanager.ActivitySessionManager;
import com.privirix.framework.progressDialogs.ProgressDialogWithTimer;
import com.privirix.framework.utils.Util;
import com.privirix.frameworkresources.about.About;
import com.privirix.frameworkresources.genericlist.GenericList;
import com.privirix.frameworkresources.genericlist.GenericListActivity;
import com.privirix.frameworkresources.genericlist.constants.GenericListConst;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The library's screens and dialogs, each opened from its own start. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkScreensTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void genericListReportsThePickOrNone() {
		List<Integer> results = new ArrayList<>();
		GenericList list = new GenericList(app, new String[]{"red", "green", "blue"},
				android.R.layout.simple_list_item_1, android.R.id.text1);
		// The observer keeps only the result code and ignores the activity ID.
		list.addObserverActivityResult((activityID, result) -> results.add(result));

		ActivityController<GenericListActivity> screen = showList(list);
		ListView items = screen.get().findViewById(R.id.lvItems);
		assertEquals(3, items.getAdapter().getCount());
		// Picking position 1 finishes the screen; after destroy, the picked text and its position
		// are in the session store.
		items.performItemClick(null, 1, 1);
		assertTrue(screen.get().isFinishing());
		screen.pause().stop().destroy();
		ActivitySessionManager sessions = ActivitySessionManager.getInstance();
		assertEquals("green", sessions.getVariableValueAsString(GenericListConst.ACT_GENERIC_LIST, "itemselected"));
		assertEquals(1, sessions.getVariableValueAsInt(GenericListConst.ACT_GENERIC_LIST, "itemselectedPosition"));

		// Closing without a pick reports NONE, so the two results arrive in order.
		showList(list).pause().stop().destroy();
		assertEquals(List.of(GenericListConst.RET_GENERICLIST_SELECTED, GenericListConst.RET_GENERICLIST_NONE), results);

		results.clear();
		GenericList withEmpty = new GenericList(app, new String[]{"", "grey"},
				android.R.layout.simple_list_item_1, android.R.id.text1);
		withEmpty.addObserverActivityResult((activityID, result) -> results.add(result));
		// recreate rebuilds the screen as on a configuration change and reports nothing; the later
		// pick of the empty first item still counts as a selection.
		screen = showList(withEmpty).recreate();
		assertEquals(List.of(), results);
		((ListView) screen.get().findViewById(R.id.lvItems)).performItemClick(null, 0, 0);
		screen.pause().stop().destroy();
		assertEquals(List.of(GenericListConst.RET_GENERICLIST_SELECTED), results);
	}

	private ActivityController<GenericListActivity> showList(GenericList list) {
		list.show();
		Intent started = shadowOf(app).getNextStartedActivity();
		// show only starts the activity, so the started intent is taken from the shadow and built
		// into a controller.
		return Robolectric.buildActivity(GenericListActivity.class, started).setup();
	}

	@Test
	public void aboutShowsTheVersionAndClosesOnATap() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		assertEquals("Version: 1 / 1.0", ((TextView) about.findViewById(R.id.txtVersion)).getText().toString());
		// A tap anywhere on the content layout closes About.
		about.findViewById(R.id.llContentAbout).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void advertisingPutsTheBannerIntoItsZoneUntilDestroyed() {
		ActivityController<WarningMessage> screen = Robolectric.buildActivity(WarningMessage.class).setup();
		LinearLayout zone = screen.get().findViewById(R.id.adZoneWarningMessage);
		// WarningMessage puts one view into its ad zone on create and empties the zone on destroy.
		assertEquals(1, zone.getChildCount());
		screen.pause().stop().destroy();
		assertEquals(0, zone.getChildCount());
	}

	@Test
	public void progressDialogWithTimerClosesWhenTheTimeIsUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		int[] finished = {0};
		ProgressDialogWithTimer.show(activity, "", "Wait", 3000, () -> finished[0]++);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog is dismissed at 3000 ms, and the count is still 1 after another 9 s, so the
		// callback fires only once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(dialog.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		assertEquals(1, finished[0]);
	}

	@Test
	public void utilsActivityClosesItsDialogByTimerOrButton() {
		Robolectric.buildActivity(UtilsActivity.class).setup();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The first UtilsActivity's dialog closes on its own within 2 s; for a second instance,
		// clicking the view found under the app_name id closes it at once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(dialog.isShowing());

		UtilsActivity screen = Robolectric.buildActivity(UtilsActivity.class).setup().get();
		dialog = ShadowDialog.getLatestDialog();
		screen.findViewById(R.string.app_name).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void utilDialogsShowTheirButtonsAndCancelability() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DialogInterface.OnClickListener none = (d, which) -> { };
		// The confirm-cancel dialog is not cancelable, single-button confirms are, and the
		// three-button form is not and fills positive, negative and neutral in order.
		Util.ShowDialogConfirmCancel(activity, "T", "M", "Yes", "No", none, none);
		assertButtons(false, "Yes", "No", "");
		Util.ShowDialogConfirm(activity, "T", "M", "OK", none);
		assertButtons(true, "OK", "", "");
		Util.ShowDialogConfirm(activity, "T", "M", "Fine");
		assertButtons(true, "Fine", "", "");
		Util.ShowDialogConfirm(activity, "T", "M", new String[]{"A", "B", "C"},
				new DialogInterface.OnClickListener[]{none, none, none});
		assertButtons(false, "A", "B", "C");
	}

	/**
	 * Buttons that are not used show empty text.
	 */
	private static void assertButtons(boolean cancelable, String positive, String negative, String neutral) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(cancelable, shadowOf(dialog).isCancelable());
		assertEquals(positive, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals(negative, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		assertEquals(neutral, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
	}

	@Test
	public void utilWritesFilesSetsFontsAndReadsTheEnvironment() throws Exception {
		Util.fileWriteInSdCard("/notes", "note.txt", "first version");
		// The second write replaces the file rather than appending to it.
		Util.fileWriteInSdCard("/notes", "note.txt", "second");
		assertEquals("second", Files.readString(new File(Environment.getExternalStorageDirectory(), "notes/note.txt").toPath()));

		LinearLayout root = new LinearLayout(app), nested = new LinearLayout(app);
		TextView text = new TextView(app);
		Button button = new Button(app);
		root.addView(text);
		root.addView(nested);
		nested.addView(button);
		// setFont reaches views inside nested layouts, and removeFont clears the font on both.
		Util.setFont(root, Typeface.MONOSPACE);
		assertEquals(Typeface.MONOSPACE, text.getTypeface());
		assertEquals(Typeface.MONOSPACE, button.getTypeface());
		Util.removeFont(root);
		assertTrue(text.getTypeface() != Typeface.MONOSPACE && button.getTypeface() != Typeface.MONOSPACE);

		assertFalse(Util.isDebuggable(app));
		// Setting FLAG_DEBUGGABLE on the package's application info flips isDebuggable to true.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		assertTrue(Util.isDebuggable(app));

		assertTrue(Util.isInternetConnectionActive(app));
		// With no active network, the check returns false.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertFalse(Util.isInternetConnectionActive(app));
	}
}
