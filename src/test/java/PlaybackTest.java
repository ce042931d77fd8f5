import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class PlaybackTest
{
	/** Whether the game loop is in serviceRepaints, where it has ended one tick and not begun the next. */
	private static boolean loopWaitsForPaint()
	{
		// This searches every thread for the GameCanvas.run frame and looks at the frame it
		// called.
		for (Iterator it = Thread.getAllStackTraces().values().iterator(); it.hasNext();)
		{
			StackTraceElement[] stack = (StackTraceElement[]) it.next();
			for (int i = 1; i < stack.length; i++)
				if (stack[i].getClassName().equals("GameCanvas") && stack[i].getMethodName().equals("run"))
					return stack[i - 1].getMethodName().equals("serviceRepaints");
		}
		return false;
	}

	/** Picks the 30 seconds playback in Settings and activates the detector. */
	private static Phone activatePlayback() throws Exception
	{
		Phone phone = Phone.atMenu();
		// In Settings this moves down to the mode row, steps one value right and saves with the
		// right soft key.
		phone.key(Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.RIGHT, Phone.SOFT_RIGHT);
		phone.waitState(Phone.MENU, 1000);
		phone.key(Phone.FIRE);
		return phone;
	}

	@Test
	public void detectionsStartEveryFiveSecondsAndTheDetectorEndsAfterThirty() throws Exception
	{
		Phone phone = activatePlayback();
		long start = System.currentTimeMillis();
		phone.waitState(Phone.DETECTOR, 1000);
		phone.waitFor("animState", Integer.valueOf(1), 6000);
		// The first detection must not start before about five seconds have passed.
		assertTrue(System.currentTimeMillis() - start >= 4900);
		phone.waitFor("animState", Integer.valueOf(2), 1500);
		assertTrue(phone.playing("musicPlayer"));
		phone.waitState(Phone.MENU, 30000);
		assertTrue(System.currentTimeMillis() - start >= 29900);
	}

	@Test(timeout = 20000)
	public void aSoftKeyInTheTickThatEndsThePlaybackGoesBackOnce() throws Exception
	{
		Phone phone = activatePlayback();
		phone.waitState(Phone.DETECTOR, 1000);
		// hold the game loop while it waits for its paint, so that the end of the time and the key reach one tick
		synchronized (Phone.get(Phone.get(Display.getDisplay(phone.midlet), "eventDispatcher"), "serviceRepaintsLock"))
		{
			while (!loopWaitsForPaint())
				Thread.sleep(1);
			// A start time of 0 puts the thirty seconds long past, so the next tick ends the
			// playback.
			Phone.set(phone.canvas, "autoTimerStart", Long.valueOf(0));
			// The key is queued directly, so it lands in that same tick along with the end of the
			// time.
			Phone.set(phone.canvas, "pendingKey", phone.field("KEY_SOFT_RIGHT"));
		}
		phone.waitState(Phone.MENU, 1000);
		// FIRE must open the detector again, which shows the menu took only one back step.
		phone.key(Phone.FIRE);
		phone.waitState(Phone.DETECTOR, 1000);
	}
}
