/*
 * Uses file-based record storage across two starts: a language picked on the first start is saved,
 * and the second start skips the language menu and opens the menu in that language.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class SavedSettingsTest
{
	/**
	 * Deletes depth first; listFiles returns null for a plain file, which ends the recursion.
	 */
	private static void delete(File file)
	{
		File[] files = file.listFiles();
		for (int i = 0; files != null && i < files.length; i++)
			delete(files[i]);
		file.delete();
	}

	@Test
	public void theNextStartSkipsTheLanguageMenuAndUsesTheSavedLanguage() throws Exception
	{
		// Clearing the emulator's home folder removes stored records, so the first start is a
		// first run.
		delete(new File(System.getProperty("user.home"), ".microemulator"));
		Phone first = new Phone("--rms", "file");
		first.waitState(Phone.LANGUAGE_MENU, 6000);
		first.key(Phone.DOWN, Phone.DOWN, Phone.FIRE);
		first.waitState(Phone.MENU, 1000);

		Phone next = new Phone("--rms", "file");
		next.waitState(Phone.SPLASH2, 3000);
		next.waitState(Phone.MENU, 3000);
		assertEquals(Integer.valueOf(2), next.field("GameCanvas.langIndex"));
		assertEquals("Aktivieren", ((String[]) next.field("GameCanvas.menuItems"))[0]);
	}
}
