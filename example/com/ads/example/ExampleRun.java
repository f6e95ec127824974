/*
 * Starts GameActivity under Robolectric, feeds each non-blank line of a message file to
 * AndroidNDKHelper.RecieveCppMessage, and prints what each message caused. After startup and after
 * every message, report prints only the new log entries, started intents and shown dialogs, plus
 * the content views that are visible now. Two counters carry over between report calls so that
 * earlier output is not printed again.
 */
package com.ads.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.easyndk.classes.AndroidNDKHelper;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Starts GameActivity under Robolectric and plays the native side: each line of the message file
 * (-Dmessages=path, else example/messages.txt) goes through the bridge's receive side, and what
 * came of it is printed. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
	/**
	 * Index of the first ShadowLog entry not yet printed. It grows across report calls because
	 * ShadowLog.getLogs returns every entry since the run began.
	 */
	private int logsSeen;
	/**
	 * Index of the first shown dialog not yet printed, kept for the same reason as logsSeen.
	 */
	private int dialogsSeen;

	@Test
	public void run() throws Exception {
		System.out.println(">> start");
		// setup() runs the lifecycle through onResume, so GameActivity's configuration and
		// initialisation are done before the first message.
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		report(activity);
		String path = System.getProperty("messages", "example/messages.txt");
		// Every line is read at once, and a missing file throws and ends the run. Lines that are
		// empty after trimming are skipped without a report.
		for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
			if (!line.trim().isEmpty()) {
				System.out.println(">> " + line);
				// Only a JSONException is caught, so a malformed line prints a note and the loop
				// goes on. Any other exception ends the run.
				try {
					AndroidNDKHelper.RecieveCppMessage(line);
				} catch (JSONException e) {
					System.out.println("   not a message: " + e.getMessage());
				}
				report(activity);
			}
		}
	}

	private void report(GameActivity activity) {
		// Runs work queued on the main looper first, so dialogs and views posted by a message are
		// in place before they are inspected.
		shadowOf(Looper.getMainLooper()).idle();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logsSeen < logs.size(); logsSeen++) {
			System.out.println("   log " + logs.get(logsSeen).tag + ": " + logs.get(logsSeen).msg);
		}
		// getNextStartedActivity removes each intent it returns, so this loop empties the queue
		// and no intent prints twice.
		for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null;) {
			System.out.println("   started " + started);
		}
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
			Dialog dialog = dialogs.get(dialogsSeen);
			// Only an AlertDialog has a title to read here. Any other dialog is labelled "full
			// screen".
			Object title = dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog).getTitle() : "full screen";
			System.out.println("   shown dialog: " + title);
		}
		// Unlike logs and dialogs, the visible views are listed in full on every report, so a
		// banner that stays up shows each time.
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			View view = content.getChildAt(i);
			if (view.getVisibility() == View.VISIBLE) {
				System.out.println("   showing " + view.getClass().getSimpleName());
			}
		}
		if (activity.isFinishing()) {
			System.out.println("   the Activity is finishing");
		}
	}
}
