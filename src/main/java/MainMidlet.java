import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class MainMidlet extends MIDlet {
	
	GameCanvas mainCanvas;
	static Hashtable configHashTable;
	static boolean isStartInstanceRunning;
	static MIDlet vservMidlet;
	
	
	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		
			}

	protected void pauseMainApp() {
		
		mainCanvas.hideNotify();
	}
 
	protected void startMainApp() throws MIDletStateChangeException {
		mainCanvas.showNotify();
		
	}

	protected void pauseApp() {
		
		// Pauses are ignored until VservManager.startMainApp is set. mainCanvas is assigned only
		// in constructorMainApp.
		if(!VservManager.startMainApp){
			return;
		}
		pauseMainApp();
		
	}

	public void constructorMainApp() {
		mainCanvas=new GameCanvas(this);
		Display display=Display.getDisplay(this);
		// GameCanvas is run as a Runnable on its own thread.
		new Thread(mainCanvas).start();
		display.setCurrent(mainCanvas);
	}

	protected void startApp() throws MIDletStateChangeException {
		if(VservManager.startMainApp){
			/* Once VservManager.startMainApp is set, the main app is resumed
			 * instead of showing the start ad again.
			 */
			startMainApp();
			return;
		}
		// Stops a repeated startApp from creating a second VservManager while the start ad is
		// still pending.
		if(isStartInstanceRunning){
		return;	
		}
		
		isStartInstanceRunning=true;
		
		/*
		 * Configuration passed to the VservManager for the start ad.
		 */
		
		configHashTable = new Hashtable();
		
		
		configHashTable.put("staticAdOnlyOnFailure","false");
		
		// static ad template file bundled in the JAR
		configHashTable.put("staticAdTemplate","staticAd_start.txt");
		
		configHashTable.put("zoneId","e56ef9ff");
		
		 configHashTable.put("viewMandatory","true");
		
		configHashTable.put("staticAdPosition","0");
		
		// static ad resource bundled in the JAR
		configHashTable.put("staticAdResource","Your_Resource_Name.Extention");
		
		// supported resolutions, separated by '|'
		 configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
		
		configHashTable.put("showAds","true");
		
		// The main app is not built here. startApp only resumes it once VservManager.startMainApp
		// is set.
		VservManager vm=new VservManager(this, configHashTable);
		vm.showAtStart();
	}
	
}
