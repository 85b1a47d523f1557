/*
 * Exercises the framework's non-screen classes the way an app would call them: the session
 * variable store, the two timers and the top score list. It also covers polygon geometry, help
 * text lookup, sound playback, log file pruning and the calendar key format. Main-looper time is
 * advanced by hand with idleFor, while NineTimerTask is watched with real sleeps because it fires
 * on its own thread. Files go to the app's private storage or the simulated external storage, and
 * each test reads them back directly.
 */
package com.privirix.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.SoundPool;
import android.os.Environment;
import android.os.Looper;

import com.privirix.framework.activitysessionmanager.ActivitySessionManager;
import com.privirix.framework.game.TopScoresManager;
import com.privirix.framework.graphic.PointFloat;
import com.privirix.framework.graphic.Polygon;
import com.privirix.framework.help.HelpBuilder;
import com.privirix.framework.sound.SoundManager;
import com.privirix.framework.timer.NineTimer;
import com.privirix.framework.timer.NineTimerTask;
import com.privirix.framework.utils.DB;
import com.privirix.framework.utils.LogToFile;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The library's calls that other apps make, each run as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkLogicTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void sessionVariablesHaveTypedGettersWithDefaultsAndAResultObserver() {
		ActivitySessionManager sessions = ActivitySessionManager.getInstance();
		sessions.addVariable("Game", "level", 3);
		// Adding the same name again replaces the value, so 4 is read back.
		sessions.addVariable("Game", "level", 4);
		sessions.addVariable("Game", "player", "Ann");
		sessions.addVariable("Game", "sound", false);
		assertEquals(4, sessions.getVariableValueAsInt("Game", "level"));
		assertEquals("Ann", sessions.getVariableValueAsString("Game", "player"));
		assertFalse(sessions.getVariableValueAsBoolean("Game", "sound"));
		sessions.removeVariable("Game", "level");
		// A removed or unknown variable reads as 0 for an int, an empty string for a string and
		// true for a boolean.
		assertEquals(0, sessions.getVariableValueAsInt("Game", "level"));
		assertEquals("", sessions.getVariableValueAsString("Other", "player"));
		assertTrue(sessions.getVariableValueAsBoolean("Other", "sound"));

		List<String> results = new ArrayList<>();
		sessions.addObserver("Game", (activityID, result) -> results.add(activityID + result));
		// The observer receives the activity ID and the result, which join to Game7.
		sessions.setActivityResult("Game", 7);
		assertEquals(List.of("Game7"), results);
	}

	@Test
	public void nineTimerFiresOncePerIntervalOnlyWhileEnabled() {
		int[] count = {0};
		NineTimer timer = new NineTimer(1000);
		timer.setOnTime(() -> count[0]++);
		// Time that passes before Enabled(true) does not count toward the first interval.
		idleFor(500);
		timer.Enabled(true);
		// The 999 ms and 1 ms steps show the first tick lands exactly one interval after enabling.
		idleFor(999);
		assertEquals(0, count[0]);
		idleFor(1);
		assertEquals(1, count[0]);
		idleFor(1000);
		assertEquals(2, count[0]);
		// The next tick comes 3000 ms after the change: none after 2000 ms, then one after 1000 ms
		// more.
		timer.setIntervalTime(3000);
		idleFor(2000);
		assertEquals(2, count[0]);
		idleFor(1000);
		assertEquals(3, count[0]);
		timer.Enabled(false);
		// Once disabled, no tick fires across several intervals.
		idleFor(9000);
		assertEquals(3, count[0]);
	}

	private static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void nineTimerTaskFiresOnItsOwnThreadUntilDisabled() throws InterruptedException {
		List<Thread> runs = new CopyOnWriteArrayList<>();
		NineTimerTask task = new NineTimerTask(20);
		task.setOnTime(() -> runs.add(Thread.currentThread()));
		// No Enabled(true) call is made, yet this task fires soon after it is built.
		while (runs.size() < 2)
			Thread.sleep(5);
		task.Enabled(false);
		assertNotEquals(Thread.currentThread(), runs.get(0));
		// The 50 ms wait lets any tick already under way finish before the count is taken.
		Thread.sleep(50);
		int stopped = runs.size();
		Thread.sleep(100);
		assertEquals(stopped, runs.size());

		List<Thread> enabledRuns = new CopyOnWriteArrayList<>();
		NineTimerTask enabled = new NineTimerTask(20);
		enabled.Enabled(true);
		enabled.setOnTime(() -> enabledRuns.add(Thread.currentThread()));
		while (enabledRuns.size() < 6)
			Thread.sleep(5);
		enabled.Enabled(false);
		// Every tick of one task runs on the same thread.
		assertEquals(1, new HashSet<>(enabledRuns).size());
	}

	@Test
	public void topScoresKeepTheTenBestInOrderAndReportTheNewIndex() throws Exception {
		TopScoresManager scores = new TopScoresManager(app);
		scores.setConfigFileName("scores.txt");
		List<Integer> indexes = new ArrayList<>();
		scores.addOnScoreAdded((top, index) -> indexes.add(index));
		// The second 5 and the 1 report no index: once ten scores are kept, a score not above the
		// tenth is dropped, so exactly ten indexes come back.
		for (int score : new int[]{50, 30, 40, 90, 80, 70, 60, 20, 10, 5, 5, 1})
			scores.enterNewScore(score);
		assertEquals(List.of(0, 1, 1, 0, 1, 2, 3, 7, 8, 9), indexes);
		assertEquals(List.of("90", "80", "70", "60", "50", "40", "30", "20", "10", "5"),
				Files.readAllLines(app.getFileStreamPath("scores.txt").toPath()));

		// A new manager on the same file starts from the saved list, so 85 lands at index 1 and 5
		// falls off the end.
		TopScoresManager again = new TopScoresManager(app);
		again.setConfigFileName("scores.txt");
		again.addOnScoreAdded((top, index) -> indexes.add(index));
		again.enterNewScore(85);
		assertEquals(1, (int) indexes.get(indexes.size() - 1));
		assertEquals(List.of("90", "85", "80", "70", "60", "50", "40", "30", "20", "10"),
				Files.readAllLines(app.getFileStreamPath("scores.txt").toPath()));
	}

	@Test
	public void polygonContainsMovesAndDraws() {
		Polygon square = new Polygon();
		square.addPoint(2, 4);
		square.addPoint(10, 4);
		square.addPoint(10, 8);
		square.addPoint(2, 8);
		// The square spans x 2 to 10 and y 4 to 8, so x 11 and x 1 are outside and (2.5, 7.9) is
		// just inside.
		assertTrue(square.contains(5, 6));
		assertFalse(square.contains(11, 6));
		assertFalse(square.contains(1, 6));
		assertTrue(square.contains(2.5f, 7.9f));
		// The middle of 2 to 10 by 4 to 8 is (6, 6).
		PointFloat middle = square.getMiddleAreaPoint();
		assertEquals(6f, middle.x, 0f);
		assertEquals(6f, middle.y, 0f);

		// translate moves every point by (1, -1), so (2,4) becomes (3,3); moveTo then shifts the
		// first point to the origin, taking the third point from (11,7) to (8,4).
		square.translate(1, -1);
		assertEquals(3f, square.getPoints().get(0).x, 0f);
		assertEquals(3f, square.getPoints().get(0).y, 0f);
		square.moveTo(0, 0);
		assertEquals(8f, square.getPoints().get(2).x, 0f);
		assertEquals(4f, square.getPoints().get(2).y, 0f);

		Canvas canvas = new Canvas();
		// drawPoly fills one path in the given colour, and its bounds match the moved square.
		Polygon.drawPoly(canvas, Color.RED, square.getPoints());
		Paint paint = shadowOf(canvas).getDrawnPathPaint(0);
		assertEquals(Color.RED, paint.getColor());
		assertEquals(Paint.Style.FILL, paint.getStyle());
		RectF bounds = new RectF();
		shadowOf(shadowOf(canvas).getDrawnPath(0)).fillBounds(bounds);
		assertEquals(new RectF(0, 0, 8, 4), bounds);
	}

	@Test
	public void helpTextFollowsTheLanguageAndFallsBackToHelpTxt() {
		HelpBuilder help = new HelpBuilder("/help/");
		String newLine = System.getProperty("line.separator");
		// Spanish has its own help file; French has none and gets the help.txt text.
		assertEquals("Ayuda" + newLine, help.getHelpText("es"));
		assertEquals("Help" + newLine, help.getHelpText("fr"));
	}

	enum Sound { JUMP, CRASH }

	/**
	 * A minimal SoundManager subclass whose LoadSounds maps each enum value to a resource id that
	 * the pool shadow can report as played.
	 */
	static class GameSounds extends SoundManager<Sound> {
		GameSounds(Application app) {
			super(app);
		}

		@Override
		protected void LoadSounds() {
			addSoundToMap(Sound.JUMP, 101);
			addSoundToMap(Sound.CRASH, 102);
		}
	}

	@Test
	public void soundManagerPlaysRegisteredSoundsByTypeAndResource() {
		GameSounds sounds = new GameSounds(app);
		SoundPool pool = ReflectionHelpers.getField(sounds, "soundPool");
		sounds.playSound(Sound.JUMP);
		assertTrue(shadowOf(pool).wasResourcePlayed(101));
		assertFalse(shadowOf(pool).wasResourcePlayed(102));
		// Playing by resource id directly also reaches the pool.
		sounds.playSound(102, 0, null);
		assertTrue(shadowOf(pool).wasResourcePlayed(102));
		sounds.stop();
		sounds.free();
		// free releases the audio manager, so the getter returns null.
		assertNull(sounds.getAudioManager());
	}

	@Test
	public void logToFileAppendsToTodaysFileAndPrunesTheOldest() throws Exception {
		LogToFile log = LogToFile.getInstance();
		// The last argument, 2, is the number of log files kept, as the pruning below shows.
		log.configureLog("/logs", 5120, 2);
		File folder = new File(Environment.getExternalStorageDirectory(), "logs");
		folder.mkdirs();
		File old = new File(folder, "01012000_log.txt");
		Files.writeString(old.toPath(), "old");
		// The two files get modification times one and two days back; once today's file is
		// written, only two remain, and the older one is the one removed.
		old.setLastModified(System.currentTimeMillis() - 86400000L);
		File older = new File(folder, "31121999_log.txt");
		Files.writeString(older.toPath(), "older");
		older.setLastModified(System.currentTimeMillis() - 2 * 86400000L);

		log.log("first");
		log.log("second");
		File today = new File(folder, new SimpleDateFormat("ddMMyyyy").format(new Date()) + "_log.txt");
		String text = Files.readString(today.toPath());
		// Entries are appended in call order, and each text follows a closing bracket.
		assertTrue(text.contains("] first") && text.indexOf("] second") > text.indexOf("] first"));
		assertFalse(older.exists());
		assertTrue(old.exists());
	}

	@Test
	public void dbKeyRoundTripsACalendar() {
		Calendar moment = Calendar.getInstance();
		moment.set(2013, Calendar.MARCH, 5, 15, 7, 9);
		// The key string is compared exactly and then parsed back to the same calendar fields.
		assertEquals("201302050307091", DB.CalendarToDB(moment));
		Calendar back = DB.DBToCalendar("201302050307091");
		assertArrayEquals(new int[]{2013, Calendar.MARCH, 5, 15, 7, 9},
				new int[]{back.get(Calendar.YEAR), back.get(Calendar.MONTH), back.get(Calendar.DAY_OF_MONTH),
						back.get(Calendar.HOUR_OF_DAY), back.get(Calendar.MINUTE), back.get(Calendar.SECOND)});
	}
}
