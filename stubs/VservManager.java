import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the Vserv ad SDK: an ad service is not rebuilt here,
 * so no ad is shown and each ad is over at once.
 */
public class VservManager
{
	public static boolean startMainApp;

	private MIDlet midlet;

	public VservManager(MIDlet midlet, Hashtable config)
	{
		this.midlet = midlet;
	}

	/**
	 * The start ad is over: hand on to the main app.
	 */
	public void showAtStart()
	{
		startMainApp = true;
		((MainMidlet) midlet).constructorMainApp();
	}

	/**
	 * The end ad is over: the MIDlet ends.
	 */
	public void showAtEnd()
	{
		midlet.notifyDestroyed();
	}
}
