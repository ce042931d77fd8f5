/*
 * Opens the detector from the menu, where a sound plays, and checks that Fire starts one detection
 * with music and that the left soft key returns to the menu with both players released.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DetectorTest
{
	@Test
	public void fireRunsOneDetectionWithSoundAndASoftKeyGoesBack() throws Exception
	{
		Phone phone = Phone.atMenu();
		phone.key(Phone.FIRE);
		phone.waitState(Phone.DETECTOR, 1000);
		assertTrue(phone.playing("soundPlayer"));
		phone.key(Phone.FIRE);
		assertEquals(Integer.valueOf(2), phone.field("animState"));
		assertTrue(phone.playing("musicPlayer"));
		Object swingStart = phone.field("transitionTime");
		phone.key(Phone.FIRE);
		// An unchanged transitionTime shows the second Fire left the running detection alone.
		assertEquals(swingStart, phone.field("transitionTime"));
		phone.waitFor("animState", Integer.valueOf(0), 5000);
		phone.key(Phone.SOFT_LEFT);
		phone.waitState(Phone.MENU, 1000);
		assertNull(phone.field("AudioPlayer.soundPlayer"));
		assertNull(phone.field("AudioPlayer.musicPlayer"));
	}
}
