/*
 * Base class for the widget tests, holding the simulated application, telephony service and
 * home-screen widget manager. Before each test it clears static state the app keeps between calls,
 * so one test's style or icons cannot leak into the next. Its helpers set network state, pick an
 * icon style, place and tap widgets, send broadcasts and read the icon a widget shows. The helpers
 * that trigger app code idle the main looper, so posted work has run before the caller asserts.
 */
package com.privirix.coolswitch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.privirix.coolswitch.consts.CommonConst;
import com.privirix.coolswitch.manager.IconManager;
import com.privirix.coolswitch.utils.AppConfig;
import com.privirix.coolswitch.widget.Widget;
import com.privirix.framework.activitysessionmanager.ActivitySessionManager;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** The host's side of the widget tests: the phone's networks, the home screen and its taps. */
public abstract class PhoneHost {
	protected final Application app = RuntimeEnvironment.getApplication();
	protected final TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
	protected final ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));

	/** Each test is a new process: statics start empty and AppConfig is built again on this test's application. */
	@Before
	public void newProcess() {
		// Zeroing Widget's icon statics and the session manager singleton stops a previous test's
		// choices from carrying over.
		for (String icon : new String[]{"iconOff", "iconOn", "iconOnOff"})
			ReflectionHelpers.setStaticField(Widget.class, icon, 0);
		ReflectionHelpers.setStaticField(ActivitySessionManager.class, "actSessionMng", null);
		AppConfig.setContext(app);
		AppConfig.getInstance().free();
		// Like a real home screen, every full update replaces the widget's views.
		home.setAlwaysRecreateViewsDuringUpdate(true);
	}

	protected void networks(boolean mobile, boolean wifi) {
		network(ConnectivityManager.TYPE_MOBILE, "MOBILE", mobile);
		network(ConnectivityManager.TYPE_WIFI, "WIFI", wifi);
	}

	private void network(int type, String name, boolean connected) {
		// A connected network is also marked available and a disconnected one is not, through the
		// last argument.
		NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
		// The type name is set by reflection because newInstance takes no name argument.
		ReflectionHelpers.setField(info, "mTypeName", name);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(type, info);
	}

	protected void style(IconManager.enumIconType iconType) {
		// Stores the style in the same session slot the configuration screen fills.
		ActivitySessionManager.getInstance().addVariable(CommonConst.SM_ACT_NAME_WG_CONFIG, CommonConst.SM_SELECTED_ICON, iconType);
	}

	protected int placeWidget() {
		return home.createWidget(Widget.class, R.layout.wg_screen);
	}

	protected int icon(int widgetId) {
		ImageView button = home.getViewFor(widgetId).findViewById(R.id.imgBtn);
		// Returns the resource id the drawable was created from, so tests can compare it with
		// R.drawable constants.
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	protected void tap(int widgetId) {
		home.getViewFor(widgetId).findViewById(R.id.imgBtn).performClick();
		// Idling runs whatever the click posted, such as a started activity or a broadcast, before
		// the test checks.
		idle();
	}

	protected void broadcast(String action) {
		app.sendBroadcast(new Intent(action));
		idle();
	}

	protected String nextStartedActivity() {
		return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
