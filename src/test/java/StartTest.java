/*
 * On a first run the logo shows, then a second splash after at least two seconds, once the status
 * labels are loaded, then the language menu after four.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest
{
	@Test
	public void splashesReadTheSettingsThenOpenTheLanguageMenuOnAFirstRun() throws Exception
	{
		long start = System.currentTimeMillis();
		Phone phone = new Phone();
		phone.waitState(Phone.LOGO, 1000);
		phone.waitState(Phone.SPLASH2, 3000);
		assertTrue(System.currentTimeMillis() - start >= 2000);
		assertNotNull(phone.field("GameCanvas.statusLabels"));
		phone.waitState(Phone.LANGUAGE_MENU, 3000);
		assertTrue(System.currentTimeMillis() - start >= 4000);
		// A langIndex of -1 means no language is saved yet.
		assertEquals(Integer.valueOf(-1), phone.field("GameCanvas.langIndex"));
	}
}
