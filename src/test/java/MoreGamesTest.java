/*
 * Starts the MIDlet with two JAD property files: one gives no more-games URL and five menu items,
 * the other makes the fifth item More Games, whose pick hands the URL to the platform and ends the
 * MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Vector;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

public class MoreGamesTest
{
	/**
	 * Resolves a test resource to a file path for the --propertiesjad option.
	 */
	private static String jad(String name)
	{
		return MoreGamesTest.class.getResource(name).getPath();
	}

	@Test
	public void theUrlGivesTheMenuMoreGamesWhichOpensItAndExits() throws Exception
	{
		final Vector messages = new Vector();
		// MicroEmulator reports the MIDlet's URL request as a message, and this listener collects
		// the message texts.
		Message.addListener(new MessageListener()
		{
			public void showMessage(int level, String title, String text, Throwable throwable)
			{
				messages.addElement(text);
			}
		});
		Phone gmgl = Phone.atMenu("--propertiesjad", jad("/gmgl.jad"));
		assertNull(gmgl.field("GameCanvas.moreUrl"));
		assertEquals(5, ((String[]) gmgl.field("GameCanvas.menuItems")).length);

		Phone phone = Phone.atMenu("--propertiesjad", jad("/more.jad"));
		assertEquals("More Games", ((String[]) phone.field("GameCanvas.menuItems"))[4]);
		phone.key(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		// The message comes asynchronously, so the test polls for up to two seconds.
		long end = System.currentTimeMillis() + 2000;
		while (messages.isEmpty() && System.currentTimeMillis() < end)
			Thread.sleep(20);
		assertEquals("MIDlet requests that the device handle the following URL: http://localhost/more-games", messages.firstElement());
		phone.waitDestroyed();
	}
}
