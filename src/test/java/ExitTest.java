import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{
	@Test
	public void exitEndsTheLoopAndTheMidlet() throws Exception
	{
		Phone phone = Phone.atMenu();
		phone.key(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		phone.waitState(Phone.EXIT, 1000);
		long end = System.currentTimeMillis() + 2000;
		while (MIDletBridge.getCurrentMIDlet() == phone.midlet && System.currentTimeMillis() < end)
			Thread.sleep(20);
		assertEquals("org.microemu.app.launcher.Launcher", MIDletBridge.getCurrentMIDlet().getClass().getName());
	}
}
