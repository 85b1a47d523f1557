/*
 * Drives the widget on a phone at Android O or later, where DataManager switches mobile data
 * through TelephonyManager. Each test sets the simulated mobile and Wi-Fi state and the data
 * switch, then places widgets on the fake home screen. It then clicks, sends update or
 * connectivity broadcasts, or runs the confirmation screens. It checks the drawable each widget
 * shows, which activity or service was started, and whether data ended up on. The timing tests
 * advance the main looper in two steps to pin the exact delay of a screen's self-close.
 */
package com.privirix.coolswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.privirix.coolswitch.consts.CommonConst;
import com.privirix.coolswitch.manager.IconManager;
import com.privirix.coolswitch.receivers.ConnectionReceiver;
import com.privirix.coolswitch.receivers.StartUpService;
import com.privirix.coolswitch.utils.AppConfig;
import com.privirix.coolswitch.widget.Widget;
import com.privirix.coolswitch.widget.WidgetConfigurator;
import com.privirix.framework.activitysessionmanager.ActivitySessionManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The widget's jobs on a phone from Android O on; `mvn -B test -Dtest=WidgetTest` runs the app from the host's side. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest extends PhoneHost {

	@Test
	public void addingAWidgetNeedsAStyleThenConfiguresIt() {
		networks(true, false);
		int id = placeWidget();
		WidgetConfigurator screen = Robolectric.buildActivity(WidgetConfigurator.class,
				new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();

		// Accepting before any style is picked shows the warning dialog, keeps the screen open and
		// leaves the result cancelled.
		screen.findViewById(R.id.btnAcceptStyleIcon).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.DLG_TITLE_VAL), shadowOf(dialog).getTitle().toString());
		assertEquals(app.getString(R.string.DLG_MSG_VAL), shadowOf(dialog).getMessage().toString());
		assertFalse(screen.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());

		screen.findViewById(R.id.rbModern).performClick();
		// Clicking Classic after Modern unchecks Modern, so the buttons act as one radio group.
		screen.findViewById(R.id.rbClassic).performClick();
		assertFalse(((RadioButton) screen.findViewById(R.id.rbModern)).isChecked());
		screen.findViewById(R.id.btnAcceptStyleIcon).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertTrue(screen.isFinishing());
		// Only mobile is connected, so the widget shows the Classic set's plain on icon.
		assertEquals(R.drawable.btn1on, icon(id));
	}

	@Test
	public void updateShowsTheStateIconOfTheKeptStyleOnEveryWidget() {
		networks(false, true);
		// With data enabled but only Wi-Fi connected, the update below draws the onoff icon.
		telephony.setDataEnabled(true);
		style(IconManager.enumIconType.itClassic);
		int first = placeWidget(), second = placeWidget();
		update(first, second);
		assertEquals(R.drawable.btn1onoff, icon(first));
		assertEquals(R.drawable.btn1onoff, icon(second));

		telephony.setDataEnabled(false);
		// Removing the session style and freeing AppConfig clears the in-memory choice, yet the
		// widgets still draw Classic icons, now the off one because data is disabled.
		ActivitySessionManager.getInstance().removeVariable(CommonConst.SM_ACT_NAME_WG_CONFIG, CommonConst.SM_SELECTED_ICON);
		AppConfig.getInstance().free();
		update(first, second);
		assertEquals(R.drawable.btn1off, icon(first));
		assertEquals(R.drawable.btn1off, icon(second));
	}

	private void update(int... ids) {
		// setClass delivers the update only to Widget, carrying both ids in one broadcast.
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, Widget.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
		idle();
	}

	@Test
	public void tapWhileDataIsOnShowsTurnOffThenSwitchesDataOff() {
		networks(true, false);
		telephony.setDataEnabled(true);
		tap(placeWidget());
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(TurnOffConnection.class.getName(), started.getComponent().getClassName());

		ActivityController<TurnOffConnection> screen = Robolectric.buildActivity(TurnOffConnection.class, started).setup();
		// Back is pressed while the screen is up, and the next assertions show it does not close
		// the screen early.
		screen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Advancing 4900 ms and then 100 ms shows the screen closes itself exactly 5 s after
		// setup.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertFalse(screen.get().isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(screen.get().isFinishing());
		// Data is still on while the screen is finishing; only its destroy switches data off.
		assertTrue(telephony.isDataEnabled());
		screen.pause().stop().destroy();
		assertFalse(telephony.isDataEnabled());
	}

	@Test
	public void tapWhileDataIsOffSwitchesItOnAndShowsTurnOn() {
		networks(false, false);
		telephony.setDataEnabled(false);
		tap(placeWidget());
		// Data is switched on at the tap itself, before TurnOnConnection is shown.
		assertTrue(telephony.isDataEnabled());
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(TurnOnConnection.class.getName(), started.getComponent().getClassName());

		TurnOnConnection screen = Robolectric.buildActivity(TurnOnConnection.class, started).setup().get();
		// The same two-step check, here for a self-close at 8 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900));
		assertFalse(screen.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void connectivityChangeRedrawsEveryWidget() {
		networks(true, false);
		telephony.setDataEnabled(true);
		style(IconManager.enumIconType.itAbstract);
		int first = placeWidget(), second = placeWidget();
		assertEquals(R.drawable.btn2on, icon(first));
		// The service registers ConnectionReceiver, which redraws every widget when connectivity
		// changes.
		Robolectric.buildService(StartUpService.class).create();

		networks(false, true);
		broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
		assertEquals(R.drawable.btn2onoff, icon(first));
		assertEquals(R.drawable.btn2onoff, icon(second));
		// The redrawn views still carry the click action; because data is on, tapping the second
		// widget opens TurnOffConnection.
		tap(second);
		assertEquals(TurnOffConnection.class.getName(), nextStartedActivity());
	}

	@Test
	public void connectivityChangeAfterARestartShowsTheKeptStyle() {
		networks(true, false);
		telephony.setDataEnabled(true);
		style(IconManager.enumIconType.itAbstract);
		int id = placeWidget();
		Robolectric.buildService(StartUpService.class).create();

		// Clears statics and the config singleton as a new process would, while the service's
		// receiver stays registered; the icon still uses the Abstract set, so the style outlives
		// the cleared in-memory state.
		newProcess();
		broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
		assertEquals(R.drawable.btn2on, icon(id));
	}

	@Test
	public void bootStartsTheServiceThatKeepsTheConnectionReceiver() {
		// The boot broadcast reaches StartupReceiver, which starts StartUpService.
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(StartUpService.class.getName(), started.getComponent().getClassName());

		ServiceController<StartUpService> service = Robolectric.buildService(StartUpService.class, started).create();
		assertTrue(connectionReceiverRegistered());
		service.destroy();
		assertFalse(connectionReceiverRegistered());
	}

	private boolean connectionReceiverRegistered() {
		// True when a ConnectionReceiver instance is among the receivers that match the
		// connectivity action.
		return shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION))
				.stream().anyMatch(r -> r instanceof ConnectionReceiver);
	}
}
