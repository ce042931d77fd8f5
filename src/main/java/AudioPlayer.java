/*
 * Plays one music track and one sound effect from JAR resources, each through a Player kept in a
 * static field. Each play method first tears down any current player of its kind with its stop
 * method. It then loads a new player, realizes it, sets the volume to 40 when a VolumeControl
 * exists, prefetches it and starts it. Exceptions are printed and swallowed.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;

public class AudioPlayer 
{
    public static boolean soundEnabled = true;
    private MIDlet midlet;
	public static Player musicPlayer, soundPlayer;
	private VolumeControl volumeControl;
	/**
	 * Resource paths are built as "/" + name + "." + extension, so index 0 gives "/MD.mp3".
	 */
	private static String[] musicNames = {"MD"};
	private static String[] soundNames = {"bground"};
	private static int musicDefaultIndex = 1;
	private static int soundDefaultIndex = 1;
    private static String musicExtension = "mp3";
    private static String soundExtension = "mp3";
    private static String musicMimeType = "audio/mpeg";
    private static String soundMimeType = "audio/mpeg";
	
	public AudioPlayer(MIDlet _midlet) 
	{
		midlet = _midlet;
	}

	public void loadMusic(int index) 
	{
		try
		{
			// If this fails, musicPlayer keeps its previous value. After playMusic's stop that
			// value is null, so realize throws and playMusic catches it.
			musicPlayer = Manager.createPlayer(midlet.getClass().getResourceAsStream("/" + musicNames[index] + "." + musicExtension), musicMimeType);
		}
		catch(Exception e)
		{
			System.out.println(e.getMessage()); 
		}
	}
			
	public void playMusic(int index) 
	{
		if(musicPlayer != null)
			stopMusic();
		try
		{
			loadMusic(index);
			musicPlayer.realize();
			// This field is shared with playSound, so it holds the control of whichever player
			// started last.
			volumeControl = (VolumeControl)musicPlayer.getControl("VolumeControl");
			if (volumeControl != null) { volumeControl.setLevel(40); }
			musicPlayer.prefetch();
			musicPlayer.start();
		}
		catch (Exception e) { e.printStackTrace(); } 
	}

	public void stopMusic() 
	{
		try
		{	
			if(musicPlayer != null)
			{
				// Stop, deallocate and close release the player in turn. Nulling the field lets
				// the next play skip the stop call.
				musicPlayer.stop();
				musicPlayer.deallocate();
				musicPlayer.close();
				musicPlayer = null;
			}
		}
		catch(Exception e) { e.printStackTrace(); } 
	}

	public void loadSound(int index) 
	{
		try
		{
			soundPlayer = Manager.createPlayer(midlet.getClass().getResourceAsStream("/" + soundNames[index] + "." + soundExtension), soundMimeType);
		}
		catch(Exception e)
		{
			System.out.println(e.getMessage()); 
		}
	}
			
	public void playSound(int index, int loopCount) 
	{
		if(soundPlayer != null)
			stopSound();
		try
		{
			loadSound(index);
			soundPlayer.realize();
			volumeControl = (VolumeControl)soundPlayer.getControl("VolumeControl");
			if (volumeControl != null) { volumeControl.setLevel(40); }
			soundPlayer.prefetch();
			// In MMAPI a count of -1 loops forever and 0 is rejected.
			soundPlayer.setLoopCount(loopCount);
			soundPlayer.start();
		}
		catch (Exception e) { e.printStackTrace(); } 
	}

	public void stopSound() 
	{
		try
		{	
			if(soundPlayer != null)
			{
				soundPlayer.stop();
				soundPlayer.deallocate();
				soundPlayer.close();
				soundPlayer = null;
			}
		}
		catch(Exception e) { e.printStackTrace(); } 
	}
	
}
