/*
 * Pauses and resumes through MicroEmulator's MIDletAccess and checks that a pause stops the
 * detector's sound and that the right soft key on the paused screen goes to the menu or back to
 * the screen that was paused.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class PauseTest
{
	@Test
	public void pauseStopsTheSoundAndTheSoftKeyReturnsToMenuOrToThePausedScreen() throws Exception
	{
		Phone phone = Phone.atMenu();
		MIDletAccess access = MIDletBridge.getMIDletAccess(phone.midlet);
		phone.key(Phone.FIRE);
		phone.waitState(Phone.DETECTOR, 1000);
		assertTrue(phone.playing("soundPlayer"));
		access.pauseApp();
		phone.waitState(Phone.PAUSED, 1000);
		assertNull(phone.field("AudioPlayer.soundPlayer"));
		access.startApp();
		// Resuming keeps the same canvas object.
		assertSame(phone.canvas, Phone.get(phone.midlet, "mainCanvas"));
		phone.key(Phone.SOFT_RIGHT);
		phone.waitState(Phone.MENU, 1000);

		phone.key(Phone.DOWN, Phone.DOWN, Phone.FIRE);
		phone.waitState(Phone.INSTRUCTIONS, 1000);
		access.pauseApp();
		phone.waitState(Phone.PAUSED, 1000);
		// resumeState holds the screen the pause interrupted.
		assertEquals(Integer.valueOf(Phone.INSTRUCTIONS), phone.field("resumeState"));
		access.startApp();
		phone.key(Phone.SOFT_RIGHT);
		// From a pause in Instructions, the soft key returns to Instructions rather than the menu.
		phone.waitState(Phone.INSTRUCTIONS, 1000);
	}
}
