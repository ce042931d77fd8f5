import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlaybackTest
{
	@Test
	public void detectionsStartEveryFiveSecondsAndTheDetectorEndsAfterThirty() throws Exception
	{
		Phone phone = Phone.atMenu();
		phone.key(Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.RIGHT, Phone.SOFT_RIGHT);
		phone.waitState(Phone.MENU, 1000);
		phone.key(Phone.FIRE);
		long start = System.currentTimeMillis();
		phone.waitState(Phone.DETECTOR, 1000);
		phone.waitFor("animState", Integer.valueOf(1), 6000);
		assertTrue(System.currentTimeMillis() - start >= 4900);
		phone.waitFor("animState", Integer.valueOf(2), 1500);
		assertTrue(phone.playing("musicPlayer"));
		phone.waitState(Phone.MENU, 30000);
		assertTrue(System.currentTimeMillis() - start >= 29900);
	}
}
