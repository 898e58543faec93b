/*
 * Bridges Android system services to the native game library. The static initializer loads the
 * native libraries. The constructor registers broadcast receivers and an input-device listener,
 * whose callbacks push network, battery, volume, audio-route and game-controller changes into
 * static native methods. The other public methods are synchronous queries and actions for the
 * native side, such as device and network description strings, the calling code, the clipboard,
 * screen cutout data and launching the video player. The receivers are static and share the static
 * activity and the battery, silence and controller fields with those methods. Construct with the
 * activity, call initialize so getInstance stops returning null, and call onDestroy to detach
 * everything.
 */
package com.netease.messiah;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.input.InputManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.InputDevice;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class Platform {
	static {
		
		// Runs once when the class is first initialized, so the libraries are loaded before any
		// native method below can be called. If a load fails, the UnsatisfiedLinkError propagates
		// and the class cannot be used.
		System.loadLibrary("fmodex");
        System.loadLibrary("fmodevent");
        System.loadLibrary("Game");
	}
	
	/**
	 * Static so the static receivers can reach it. Constructing a second Platform replaces it for
	 * every receiver, including those registered by the first instance.
	 */
	private static Activity m_activity;
	
	public Platform(Activity activity)
	{
		m_activity = activity;
		
		IntentFilter networkFilter = new IntentFilter(); 
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); 
        
        m_activity.registerReceiver(networkReceiver, networkFilter);
		
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registerReceiver returns the last
        // battery intent at once. Reading it here fills the battery fields before the first change
        // arrives; while they stay -1, getBatteryLevel falls back to 50.
        Intent intent = m_activity.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if(intent != null){
	        mBatteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
	        mBatteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
	        mBatteryStatus= intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        }
        // Cached once. setClipboardText and getClipboardText use it, so they depend on the
        // constructor having run.
        mClipboard = (ClipboardManager)m_activity.getSystemService(Context.CLIPBOARD_SERVICE);
         
        IntentFilter volumeFilter = new IntentFilter(); 
        // The action is matched by a literal string rather than an SDK constant. volumeReceiver
        // compares against the same literal, so the two must change together.
        volumeFilter.addAction("android.media.VOLUME_CHANGED_ACTION"); 
        m_activity.registerReceiver(volumeReceiver, volumeFilter);
        
        IntentFilter routeFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        m_activity.registerReceiver(routeReceiver, routeFilter);
        
        IntentFilter bluetoothFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        bluetoothFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        // One receiver handles both adapter on/off changes and SCO audio connection changes,
        // telling them apart by action.
        m_activity.registerReceiver(bluetoothReceiver, bluetoothFilter);


        // Fills the map that getCountryCode reads. The map itself already exists because Java runs
        // field initializers before the constructor body.
        initCountryCode();
        
        // Both return values are ignored. The route call only logs the current route, while
        // isSystemSilent also stores the current state in mIsSilent, so volumeReceiver later
        // reports only changes from that baseline.
        getAudioSessionRouteStatus();
        isSystemSilent();
        
		InputManager mgr = (InputManager) m_activity.getSystemService(Context.INPUT_SERVICE);
		// The listener is kept in mInputDeviceListener so onDestroy can unregister it. A null
		// handler makes callbacks arrive on the calling thread's looper.
		mgr.registerInputDeviceListener(mInputDeviceListener = new InputManager.InputDeviceListener() {
			// Only the most recent qualifying device is tracked. Each qualifying add overwrites
			// mDeviceID and mJoystickType and reports status 1 to native code, even if another
			// controller is already tracked.
			public void onInputDeviceAdded(int deviceId) {
				Log.d("Input", "InputDeviceAdded: " + deviceId);
				
				InputManager mgr = (InputManager) m_activity.getSystemService(Context.INPUT_SERVICE);
				InputDevice inputDevice = mgr.getInputDevice(deviceId);
				// InputDevice.isEnabled exists from API 27, so on older systems every device is
				// considered.
				if (android.os.Build.VERSION.SDK_INT >= 27 && inputDevice.isEnabled() == false)
				{
					return;
				}

				int sources = inputDevice.getSources();
				// A value holding the joystick class bits can never equal SOURCE_CLASS_POINTER, so
				// the second clause always holds once the first does. Any device reporting the
				// joystick source class qualifies.
				if ((sources & InputDevice.SOURCE_CLASS_JOYSTICK) == InputDevice.SOURCE_CLASS_JOYSTICK
						&& (((sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD) || sources != InputDevice.SOURCE_CLASS_POINTER))
				{
					String deviceName = inputDevice.getName().toLowerCase();
					mDeviceID = deviceId;
					
					// Substrings are checked in this order on the lowercased name, and the first
					// match wins. 999 marks an unrecognized controller and 0 means none. The same
					// chain appears in onInputDeviceChanged and getJoystickType and must stay
					// identical in all three.
					if (deviceName.contains("xbox") || deviceName.contains("x-box"))
					{
						mJoystickType = 1;
					}
					else if (deviceName.contains("wireless controller"))
					{
						mJoystickType = 2;
					}
					else if(deviceName.contains("newgamepad"))
					{
						mJoystickType = 4;
					}
					else if (deviceName.contains("kishi"))
					{
						mJoystickType = 5;
					}
					else if (deviceName.contains("moga"))
					{
						mJoystickType = 6;
					}
					else
					{
						mJoystickType = 999;
						Log.d("Messiah", String.format("Unknown joystick device: %s", deviceName));
					}
					// Status 1 reports a connection with the detected type. onInputDeviceRemoved
					// later sends 0 with the same type.
					SetJoystickStatus(mJoystickType, 1);
				}
            }
            // Returns at once while a controller is tracked, so a change matters only when nothing
            // is tracked; a qualifying device is then adopted as if just added. Unlike
            // onInputDeviceAdded, this path has no isEnabled check.
            public void onInputDeviceChanged(int deviceId) {
            	Log.d("Input", "InputDeviceChanged: " + deviceId);
            	
            	if (mDeviceID != 0)
            	{
            		return;
            	}
            	
				InputManager mgr = (InputManager) m_activity.getSystemService(Context.INPUT_SERVICE);
				InputDevice inputDevice = mgr.getInputDevice(deviceId);
				
				int sources = inputDevice.getSources();
				if ((sources & InputDevice.SOURCE_CLASS_JOYSTICK) == InputDevice.SOURCE_CLASS_JOYSTICK
					&& (((sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD) || sources != InputDevice.SOURCE_CLASS_POINTER))
				{
					String deviceName = inputDevice.getName().toLowerCase();	
					mDeviceID = deviceId;
					
					if (deviceName.contains("xbox") || deviceName.contains("x-box"))
					{
						mJoystickType = 1;
					}
					else if (deviceName.contains("wireless controller"))
					{
						mJoystickType = 2;
					}
					else if(deviceName.contains("newgamepad"))
					{
						mJoystickType = 4;
					}
					else if (deviceName.contains("kishi"))
					{
						mJoystickType = 5;
					}
					else if (deviceName.contains("moga"))
					{
						mJoystickType = 6;
					}
					else
					{
						mJoystickType = 999;
						Log.d("Messiah", String.format("Unknown joystick device: %s", deviceName));
					}
					SetJoystickStatus(mJoystickType, 1);
				}
            }
            public void onInputDeviceRemoved(int deviceId) {
            	Log.d("Input", "InputDeviceRemoved: " + deviceId);
            	
            	// With no tracked controller there is nothing to report. Removal of any other
            	// device id is ignored; only the tracked one sends status 0 and resets both fields
            	// to 0.
            	if (mJoystickType == 0)
            	{
            		return;
            	}
            	
				if (mDeviceID == deviceId)
				{
					SetJoystickStatus(mJoystickType, 0);
					mDeviceID = 0;
					mJoystickType = 0;
				}
            }
   		}, null);
	}
	
	public static Platform instance;
	/**
	 * Returns null until initialize has run on some instance; the null case is only logged.
	 */
	public static Platform getInstance() {
		Log.d("Messiah Platform", "getInstance");
		if(instance == null){
			Log.d("Messiah Platform", "instance is null");
		}
		return instance;
	}
	
	public static native void NativeRegisterClass();
	
	/**
	 * The instance is published first, so getInstance is already non-null by the time the native
	 * side is registered.
	 */
	public void initialize() {
		instance = this;
		NativeRegisterClass();
	}
	
	/**
	 * Implemented by the loaded native libraries. All are static, so they carry no Platform
	 * reference and receive only the values passed.
	 */
	public static native void SetScreenOrientation(int portrait);
	public static native void SetNetworkType(int type);
	public static native void SetBatteryInfo(float power, boolean charging);
	public static native void SetAudioSessionRouteStatus(int status);
	public static native void OnSystemSilentChanged(boolean isSilent);
	public static native void OnPatcherAlert(int percent);
	public static native void OnPatcherRepair();
	public static native void OnRequestPermissionsResult(String per,int res);
	public static native void OnVideoPlayEnd(String path);
	public static native void SetJoystickStatus(int type, int status);
	public static native void OnFileUnzipped(String filePath, boolean res);
	public static native void Exit();
	
	private InputManager.InputDeviceListener mInputDeviceListener;

	/**
	 * Unregisters the five receivers and the input device listener registered in the constructor.
	 * A receiver added there must also be removed here, or it stays attached to the activity.
	 */
	public void onDestroy() {
		m_activity.unregisterReceiver(networkReceiver);
		m_activity.unregisterReceiver(batteryReceiver);
		m_activity.unregisterReceiver(volumeReceiver);
		m_activity.unregisterReceiver(routeReceiver);
		m_activity.unregisterReceiver(bluetoothReceiver);
		((InputManager) m_activity.getSystemService(Context.INPUT_SERVICE)).unregisterInputDeviceListener(mInputDeviceListener);
	}
	
	private static BroadcastReceiver networkReceiver = new BroadcastReceiver(){
	    @Override
	    public void onReceive(Context context, Intent intent) {
	        String action = intent.getAction();
	        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
	        	ConnectivityManager connectivityManager = (ConnectivityManager)m_activity.getSystemService(Context.CONNECTIVITY_SERVICE);
	        	NetworkInfo info = connectivityManager.getActiveNetworkInfo();
	        	// Stays -1 when no network is active; otherwise it is the ConnectivityManager type
	        	// of the active network. getNetworkType returns the same values for polling.
	        	int type = -1;
	        	if (info != null)
	        	{
	        		type = info.getType();
	        	}
	        	Log.d("SetNetworkType", String.format("Network type: %d", type));
	        	SetNetworkType(type);
	        }
	    }
	};
	
	/**
	 * -1 means not yet known. Both the receiver and getBatteryLevel use 50 percent unless level >=
	 * 0 and scale > 0, which also rules out dividing by zero. Example: level 37 with scale 50
	 * gives 74.0.
	 */
	private static int mBatteryLevel  = -1;
	private static int mBatteryScale  = -1;
	private static int mBatteryStatus = -1;
	private static BroadcastReceiver batteryReceiver = new BroadcastReceiver(){
	    @Override
	    public void onReceive(Context context, Intent intent) {
	        String action = intent.getAction();
	        if (action.equals(Intent.ACTION_BATTERY_CHANGED))
	        {
		        mBatteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		        mBatteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		        mBatteryStatus= intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		        // Charging is true only for BATTERY_STATUS_CHARGING, so a full battery on the
		        // charger reports false.
		        SetBatteryInfo((mBatteryLevel >= 0 && mBatteryScale > 0 ? (float)mBatteryLevel / (float)mBatteryScale * 100 : 50), mBatteryStatus == BatteryManager.BATTERY_STATUS_CHARGING);
	        }
	    }
	};

	private static BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
		@Override
	    public void onReceive(Context context, Intent intent) {
			try {
		        String action = intent.getAction();  
				 
		        if (action.equals("android.media.VOLUME_CHANGED_ACTION")
		        		&& intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC)
		        {    	        	
					// Only the music stream counts, as in isSystemSilent. A missing extra reads as
					// 0 and therefore as silent. Native code is called only when the silent state
					// flips.
					int curVolume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0);
		        	boolean isSilent = curVolume <= 0 ? true : false;
		        	if(mIsSilent != isSilent) {
		        		Log.d("volumeReceiver", String.format("curVolume: %d", curVolume));
		        		mIsSilent = isSilent;
			        	OnSystemSilentChanged(mIsSilent);
		        	}
		        }

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	private static BroadcastReceiver routeReceiver = new BroadcastReceiver() {
		@Override
	    public void onReceive(Context context, Intent intent) {
	        String action = intent.getAction();  
	        if (action.equals(Intent.ACTION_HEADSET_PLUG)) 
	        {
	        	// The extra is 1 for plugged and 0 for unplugged. Any other value, including the
	        	// -1 default for a missing extra, is ignored.
	        	final int state = intent.getIntExtra("state", -1);
	        	Log.d("routeReceiver", String.format("state: %d", state));
	        	
				if (state == 0 || state == 1)
				{
					AudioManager aManager = (AudioManager) m_activity.getSystemService(Context.AUDIO_SERVICE);
					// The decision reads the AudioManager's current outputs, not the intent's
					// state. A wired headset, A2DP or SCO output turns the speakerphone off and
					// reports 1; otherwise the mode is reset to MODE_NORMAL, the speakerphone is
					// forced on and 2 is reported. bluetoothReceiver repeats this block twice, and
					// getAudioSessionRouteStatus computes the same status without touching
					// settings.
					boolean isAudioDevicePlugged = (aManager.isWiredHeadsetOn() || aManager.isBluetoothA2dpOn() || aManager.isBluetoothScoOn());			
					if (isAudioDevicePlugged)
					{
						aManager.setSpeakerphoneOn(false);
						SetAudioSessionRouteStatus(1);
					}
					else
					{
						aManager.setMode(AudioManager.MODE_NORMAL);
						aManager.setSpeakerphoneOn(true);
						SetAudioSessionRouteStatus(2);
					}
				}
			}
		}
	};
	
	private static BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
		@Override
	    public void onReceive(Context context, Intent intent) {
	        String action = intent.getAction();
	        if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED))
	        {
	        	// The default 0 matches neither constant, so a missing extra and the intermediate
	        	// turning-on or turning-off states are ignored. Only settled on and off states
	        	// re-evaluate the route.
	        	int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
	        	Log.d("bluetoothReceiver", String.format("state: %d", state));
	        	
	        	if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_ON)
	        	{
					AudioManager aManager = (AudioManager) m_activity.getSystemService(Context.AUDIO_SERVICE);
					boolean isAudioDevicePlugged = (aManager.isWiredHeadsetOn() || aManager.isBluetoothA2dpOn() || aManager.isBluetoothScoOn());			
					if (isAudioDevicePlugged)
					{
						aManager.setSpeakerphoneOn(false);
						SetAudioSessionRouteStatus(1);
					}
					else
					{
						aManager.setMode(AudioManager.MODE_NORMAL);
						aManager.setSpeakerphoneOn(true);
						SetAudioSessionRouteStatus(2);
					}
				}
			}
	        else if (action.equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED))
	        {
	        	int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
	        	// Only connected and disconnected SCO states trigger the route check; other states
	        	// fall through unchanged.
	        	if (AudioManager.SCO_AUDIO_STATE_CONNECTED == state || state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED)
	        	{
					AudioManager aManager = (AudioManager) m_activity.getSystemService(Context.AUDIO_SERVICE);
					boolean isAudioDevicePlugged = (aManager.isWiredHeadsetOn() || aManager.isBluetoothA2dpOn() || aManager.isBluetoothScoOn());			
					if (isAudioDevicePlugged)
					{
						aManager.setSpeakerphoneOn(false);
						SetAudioSessionRouteStatus(1);
					}
					else
					{
						aManager.setMode(AudioManager.MODE_NORMAL);
						aManager.setSpeakerphoneOn(true);
						SetAudioSessionRouteStatus(2);
					}
	        	}
	        }
		}
	};
	/**
	 * Maps upper-case ISO country codes to telephone calling codes kept as strings. It is filled
	 * by initCountryCode and read only by getCountryCode. A repeated key would replace the earlier
	 * value.
	 */
	Map<String, String> country_code = new HashMap<String, String>();
	private void initCountryCode()
	{
		// Keys must be upper case because getCountryCode upper-cases its lookup key with Locale.US
		// before matching.
		country_code.put("AF", "93");
		country_code.put("AL", "355");
		country_code.put("DZ", "213");
		country_code.put("AS", "1");
		country_code.put("AD", "376");
		country_code.put("AO", "244");
		country_code.put("AI", "1264");
		country_code.put("AG", "1268");
		country_code.put("AR", "54");
		country_code.put("AM", "374");
		country_code.put("AW", "297");
		country_code.put("AU", "61");
		country_code.put("AT", "43");
		country_code.put("AZ", "994");
		country_code.put("BS", "1242");
		country_code.put("BH", "973");
		country_code.put("BD", "880");
		country_code.put("BB", "1246");
		country_code.put("BY", "375");
		country_code.put("BE", "32");
		country_code.put("BZ", "501");
		country_code.put("BJ", "229");
		country_code.put("BM", "1441");
		country_code.put("BT", "975");
		country_code.put("BA", "387");
		country_code.put("BW", "267");
		country_code.put("BR", "55");
		country_code.put("IO", "246");
		country_code.put("BG", "359");
		country_code.put("BF", "226");
		country_code.put("BI", "257");
		country_code.put("KH", "855");
		country_code.put("CM", "237");
		country_code.put("CA", "1");
		country_code.put("CV", "238");
		country_code.put("KY", "345");
		country_code.put("CF", "236");
		country_code.put("TD", "235");
		country_code.put("CL", "56");
		country_code.put("CN", "86");
		country_code.put("CX", "61");
		country_code.put("CO", "57");
		country_code.put("KM", "269");
		country_code.put("CG", "242");
		country_code.put("CK", "682");
		country_code.put("CR", "506");
		country_code.put("HR", "385");
		country_code.put("CU", "53");
		country_code.put("CY", "357");
		country_code.put("CZ", "420");
		country_code.put("DK", "45");
		country_code.put("DJ", "253");
		country_code.put("DM", "1");
		country_code.put("DO", "1890");
		country_code.put("EC", "593");
		country_code.put("EG", "20");
		country_code.put("SV", "503");
		country_code.put("GQ", "240");
		country_code.put("ER", "291");
		country_code.put("EE", "372");
		country_code.put("ET", "251");
		country_code.put("FO", "298");
		country_code.put("FJ", "679");
		country_code.put("FI", "358");
		country_code.put("FR", "33");
		country_code.put("GF", "594");
		country_code.put("PF", "689");
		country_code.put("GA", "241");
		country_code.put("GM", "220");
		country_code.put("GE", "995");
		country_code.put("DE", "49");
		country_code.put("GH", "233");
		country_code.put("GI", "350");
		country_code.put("GR", "30");
		country_code.put("GL", "299");
		country_code.put("GD", "1809");
		country_code.put("GP", "590");
		country_code.put("GU", "1671");
		country_code.put("GT", "502");
		country_code.put("GN", "224");
		country_code.put("GW", "245");
		country_code.put("GY", "595");
		country_code.put("HT", "509");
		country_code.put("HN", "504");
		country_code.put("HU", "36");
		country_code.put("IS", "354");
		country_code.put("IN", "91");
		country_code.put("ID", "62");
		country_code.put("IQ", "964");
		country_code.put("IE", "353");
		country_code.put("IL", "972");
		country_code.put("IT", "39");
		country_code.put("JM", "1876");
		country_code.put("JP", "81");
		country_code.put("JO", "962");
		country_code.put("KZ", "77");
		country_code.put("KE", "254");
		country_code.put("KI", "686");
		country_code.put("KW", "965");
		country_code.put("KG", "996");
		country_code.put("LV", "371");
		country_code.put("LB", "961");
		country_code.put("LS", "266");
		country_code.put("LR", "231");
		country_code.put("LI", "423");
		country_code.put("LT", "370");
		country_code.put("LU", "352");
		country_code.put("MG", "261");
		country_code.put("MW", "265");
		country_code.put("MY", "60");
		country_code.put("MV", "960");
		country_code.put("ML", "223");
		country_code.put("MT", "356");
		country_code.put("MH", "692");
		country_code.put("MQ", "596");
		country_code.put("MR", "222");
		country_code.put("MU", "230");
		country_code.put("YT", "262");
		country_code.put("MX", "52");
		country_code.put("MC", "377");
		country_code.put("MN", "976");
		country_code.put("ME", "382");
		country_code.put("MS", "1664");
		country_code.put("MA", "212");
		country_code.put("MM", "95");
		country_code.put("NA", "264");
		country_code.put("NR", "674");
		country_code.put("NP", "977");
		country_code.put("NL", "31");
		country_code.put("AN", "599");
		country_code.put("NC", "687");
		country_code.put("NZ", "64");
		country_code.put("NI", "505");
		country_code.put("NE", "227");
		country_code.put("NG", "234");
		country_code.put("NU", "683");
		country_code.put("NF", "672");
		country_code.put("MP", "1");
		country_code.put("NO", "47");
		country_code.put("OM", "968");
		country_code.put("PK", "92");
		country_code.put("PW", "680");
		country_code.put("PA", "507");
		country_code.put("PG", "675");
		country_code.put("PY", "595");
		country_code.put("PE", "51");
		country_code.put("PH", "63");
		country_code.put("PL", "48");
		country_code.put("PT", "351");
		country_code.put("PR", "1787");
		country_code.put("QA", "974");
		country_code.put("RO", "40");
		country_code.put("RW", "250");
		country_code.put("WS", "685");
		country_code.put("SM", "378");
		country_code.put("SA", "966");
		country_code.put("SN", "221");
		country_code.put("RS", "381");
		country_code.put("SC", "248");
		country_code.put("SL", "232");
		country_code.put("SG", "65");
		country_code.put("SK", "421");
		country_code.put("SI", "386");
		country_code.put("SB", "677");
		country_code.put("ZA", "27");
		country_code.put("GS", "500");
		country_code.put("ES", "34");
		country_code.put("LK", "94");
		country_code.put("SD", "249");
		country_code.put("SR", "597");
		country_code.put("SZ", "268");
		country_code.put("SE", "46");
		country_code.put("CH", "41");
		country_code.put("TJ", "992");
		country_code.put("TH", "66");
		country_code.put("TG", "228");
		country_code.put("TK", "690");
		country_code.put("TO", "676");
		country_code.put("TT", "1809");
		country_code.put("TN", "216");
		country_code.put("TR", "90");
		country_code.put("TM", "993");
		country_code.put("TC", "1");
		country_code.put("TV", "688");
		country_code.put("UG", "256");
		country_code.put("UA", "380");
		country_code.put("AE", "971");
		country_code.put("GB", "44");
		country_code.put("US", "1");
		country_code.put("UY", "598");
		country_code.put("UZ", "998");
		country_code.put("VU", "678");
		country_code.put("WF", "681");
		country_code.put("YE", "967");
		country_code.put("ZM", "260");
		country_code.put("ZW", "263");
		country_code.put("BO", "591");
		country_code.put("BN", "673");
		country_code.put("CC", "61");
		country_code.put("CD", "243");
		country_code.put("CI", "225");
		country_code.put("FK", "500");
		country_code.put("GG", "44");
		country_code.put("VA", "379");
		country_code.put("HK", "852");
		country_code.put("IR", "98");
		country_code.put("IM", "44");
		country_code.put("JE", "44");
		country_code.put("KP", "850");
		country_code.put("KR", "82");
		country_code.put("LA", "856");
		country_code.put("LY", "218");
		country_code.put("MO", "853");
		country_code.put("MK", "389");
		country_code.put("FM", "691");
		country_code.put("MD", "373");
		country_code.put("MZ", "258");
		country_code.put("PS", "970");
		country_code.put("PN", "872");
		country_code.put("RE", "262");
		country_code.put("RU", "7");
		country_code.put("BL", "590");
		country_code.put("SH", "290");
		country_code.put("KN", "1");
		country_code.put("LC", "1758");
		country_code.put("MF", "590");
		country_code.put("PM", "508");
		country_code.put("VC", "1784");
		country_code.put("ST", "239");
		country_code.put("SO", "252");
		country_code.put("SJ", "47");
		country_code.put("SY", "963");
		country_code.put("TW", "886");
		country_code.put("TZ", "255");
		country_code.put("TL", "670");
		country_code.put("VE", "58");
		country_code.put("VN", "84");
		country_code.put("VG", "1");
		country_code.put("VI", "1");
		country_code.put("AQ", "672");
		country_code.put("AX", "358");
		country_code.put("BV", "47");
		country_code.put("BQ", "599");
		country_code.put("CW", "599");
		country_code.put("TF", "689");
		country_code.put("SX", "1");
		country_code.put("SS", "211");
		country_code.put("EH", "212");
		country_code.put("UK", "44");
	}
	
	/**
	 * mIsSilent mirrors the last known music-stream silence. mJoystickType and mDeviceID describe
	 * the single tracked controller, with 0 meaning none. All three are static and shared across
	 * instances.
	 */
	private static boolean mIsSilent = false;
	private static int mJoystickType = 0;
	private static int mDeviceID = 0;
	
	private ClipboardManager mClipboard = null;
	

	
	public float getBatteryLevel(){
		// Same fallback formula as batteryReceiver, so changes must be mirrored there. Example:
		// scale 0 gives 50.
		return mBatteryLevel >= 0 && mBatteryScale > 0 ? (float)mBatteryLevel / (float)mBatteryScale * 100 : 50;
	}
	
	public int getJoystickType() {
		// Resets the tracked controller first, so the result reflects only devices attached now. A
		// recognized name stops the scan, but an unrecognized one sets 999 and keeps scanning, so
		// a later recognized device replaces it. Example: an unknown pad followed by a device
		// whose name contains "wireless controller" returns 2 with the second id. Nothing is
		// reported to native code here.
		mJoystickType = 0;
		mDeviceID = 0;
		
		InputManager mgr = (InputManager) m_activity.getSystemService(Context.INPUT_SERVICE);
		int[] deviceIds = mgr.getInputDeviceIds();
		for (int deviceId : deviceIds)
		{
			InputDevice inputDevice = mgr.getInputDevice(deviceId);
			if (android.os.Build.VERSION.SDK_INT >= 27 && inputDevice.isEnabled() == false)
			{
				continue;
			}
			int sources = inputDevice.getSources();
			if ((sources & InputDevice.SOURCE_CLASS_JOYSTICK) == InputDevice.SOURCE_CLASS_JOYSTICK
					&& (((sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD) || sources != InputDevice.SOURCE_CLASS_POINTER))
			{
				String deviceName = inputDevice.getName().toLowerCase();
				
				mDeviceID = deviceId;
				
				if (deviceName.contains("xbox") || deviceName.contains("x-box"))
				{
					mJoystickType = 1;
					break;
				}
				else if (deviceName.contains("wireless controller"))
				{
					mJoystickType = 2;
					break;
				}
				else if(deviceName.contains("newgamepad"))
				{
					mJoystickType = 4;
					break;
				}
				else if (deviceName.contains("kishi"))
				{
					mJoystickType = 5;
					break;
				}
				else if (deviceName.contains("moga"))
				{
					mJoystickType = 6;
					break;
				}
				else
				{
					mJoystickType = 999;
					Log.d("Messiah", String.format("Unknown joystick device: %s", deviceName));
				}
			}
		}
		
		// 0 when no device qualifies.
		return mJoystickType;
	}
	
	public boolean isBatteryCharging(){
		return mBatteryStatus == BatteryManager.BATTERY_STATUS_CHARGING;
	}
	
	/**
	 * Polling counterpart of networkReceiver. It returns -1 with no active network, otherwise the
	 * active network's type constant.
	 */
	public int getNetworkType(){
		ConnectivityManager connectivityManager = (ConnectivityManager)m_activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // 当前网络都网络类型
        if(info != null){
        	return info.getType();
        }
		return -1;
	}
	
	/**
	 * Uses the same detection as the receivers but only logs and returns 1 or 2. It never changes
	 * the speakerphone or the mode.
	 */
	public int getAudioSessionRouteStatus(){
		AudioManager aManager = (AudioManager) m_activity.getSystemService(Context.AUDIO_SERVICE);
		boolean isAudioDevicePlugged = (aManager.isWiredHeadsetOn() || aManager.isBluetoothA2dpOn() || aManager.isBluetoothScoOn());			
        if(isAudioDevicePlugged)
        {
			Log.d("AudioSession", String.format("routeStatus: %d", 1));
        	return 1;
        }
        Log.d("AudioSession", String.format("routeStatus: %d", 2));
		return 2;
	}
	
	public boolean isSystemSilent(){
		try {
			AudioManager audioManager = (AudioManager) m_activity.getSystemService(Context.AUDIO_SERVICE);
			
			int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			Log.d("volumeReceiver", String.format("curVolume: %d", curVolume));
			// The volume is first folded into a 1/0 flag: index 0 gives 1, so mIsSilent becomes
			// true, and any positive index gives false. If the AudioManager call throws, mIsSilent
			// keeps its previous value and that value is returned.
			curVolume = curVolume <= 0 ? 1 : 0;
			mIsSilent = curVolume == 1 ? true : false;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return mIsSilent;
	}
	
	public float getBrightness(){
		float retValue = 0.0f;
		// A negative window value means the window follows the system brightness, so the system
		// setting is read instead.
		retValue = m_activity.getWindow().getAttributes().screenBrightness;
		if(retValue < 0.0f) {
			try {
				int brightness = Settings.System.getInt(m_activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
				if(brightness != -1) {
					// The system setting uses a 0 to 255 scale, and dividing by 0xFF maps it to
					// 0..1; for example, 128 gives about 0.502. If the setting cannot be read, the
					// exception is printed and the negative window value is returned.
					retValue = (float) brightness / 0xFF;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Log.d("getBrightness", String.format("%f", retValue));
		return retValue;
	}
	
	public void setBrightness(float brightness){
		// Window attributes are changed on the UI thread. The runnable captures the argument, so
		// this call returns before the change is applied.
		m_activity.runOnUiThread(new Runnable() {
            
            @Override  
            public void run() {
        		try {
        			Log.d("setBrightness", String.format("%f", brightness));
        			WindowManager.LayoutParams params = m_activity.getWindow().getAttributes();
                    // Zero or negative requests set -1, which hands brightness back to the system
                    // setting. Positive values pass through unchanged; the window treats them as a
                    // 0..1 fraction.
                    if(brightness <= 0){
                        params.screenBrightness = -1;
                    } else {
                        params.screenBrightness = brightness;
                    }
                    
                    m_activity.getWindow().setAttributes(params);
        		} catch (Exception e) {
        			e.printStackTrace();
        		}
            }  
        });
	}
	
	/**
	 * Only a holder: setIlluminance stores a value and getIlluminance returns it. Nothing in this
	 * class measures light, and the value starts at 0.
	 */
	private float illuminance = 0.0f;
	public float getIlluminance(){
		Log.d("getIlluminance", String.format("%f", illuminance));
		return illuminance;
	}
	
	public float getSystemVolume(){
		AudioManager audioManager = (AudioManager) m_activity.getSystemService(Context.AUDIO_SERVICE);
		// Returns the raw music-stream index, from 0 up to that stream's maximum, as a float
		// rather than a fraction.
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	
	public void setIlluminance(float illum){
		illuminance = illum;
	}
	
	public String getDeviceInfo(){
		// Builds the form manufacturer#model#cpu#cores#maxfreq#. When a section's read fails with
		// an exception its catch handles, that section stays empty but its trailing # is still
		// added, so the field count does not change.
		String info = "";
        info += Build.MANUFACTURER + "#";
        info += Build.MODEL + "#";
        
        try {
			FileReader fstream = new FileReader("/proc/cpuinfo");
			BufferedReader in = new BufferedReader(fstream);
			String firstLine = in.readLine();
			in.close();
			// Splits on the first colon followed by whitespace into at most two parts and keeps
			// the value side, so "Processor : X" appends "X". A line without that separator adds
			// nothing.
			String[] infoarray = firstLine.split(":\\s+", 2);
			if (infoarray.length >= 2)
			{
				info += infoarray[1];
			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
        info += "#";
        
        try{
			class CpuFilter implements FileFilter {
		        public boolean accept(File file) {
		           // Counts entries named exactly cpu plus one digit, so cpu0 to cpu9 are counted
		           // while names such as cpufreq or cpuidle are not. If listFiles returns null,
		           // the length access throws and the section stays empty.
		           if(Pattern.matches("cpu[0-9]", file.getName())) {
		               return true;
		           }
		           return false;
		       }
		   }
		
		   File dir = new File("/sys/devices/system/cpu/");
		   File[] files = dir.listFiles(new CpuFilter());
		   int cpuCores = files.length;
		   info += String.format("%d", cpuCores);
        }catch(Exception e){
            e.printStackTrace();
        }
        info += "#";
        try {
        	// Reads the first core's maximum frequency through a cat subprocess. The command
        	// string is split on whitespace into program and argument for ProcessBuilder, and only
        	// the first output line is appended.
        	String maxFreqCommand = "/system/bin/cat /sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
			String[] cmd = maxFreqCommand.split("\\s+");
			ProcessBuilder processBuilder = new ProcessBuilder(cmd);
			Process process = processBuilder.start();
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			info += bufferedReader.readLine();
			bufferedReader.close();
			process.destroy();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		info += "#";
		Log.d("getDeviceInfo", "DeviceInfo: " + info);
		return info;
	}
	
	public String getIpInfo(){
		String info = "";
		
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) m_activity.getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo active_info = connectivityManager.getActiveNetworkInfo();
	        // 判断当前的网络类型
	        if(active_info == null ||(!active_info.isConnected()) || active_info.getType() != ConnectivityManager.TYPE_MOBILE){
	    		// Taken whenever there is no connected mobile network, including Wi-Fi and no
	    		// network at all. The Wi-Fi manager's address and DHCP netmask are then used,
	    		// whatever they report.
	    		WifiManager wifiManager = (WifiManager) m_activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	    		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
	    		int ipAddress = wifiInfo.getIpAddress();
	    		
	    		// The int holds the first octet in its lowest byte, so bytes are read from low to
	    		// high; for example, 0x0101A8C0 formats as 192.168.1.1. Locale.US keeps the digits
	    		// ASCII, and the netmask below is decoded the same way.
	    		String ip = String.format(Locale.US, "%d.%d.%d.%d",(ipAddress & 0xff),(ipAddress >> 8 & 0xff),(ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
	    		if(ip != null) {
	    			info += ip;
	    		}
	    		info += ",";
	    		
	    		DhcpInfo dhcp = wifiManager.getDhcpInfo();
	    		String netmask = String.format(Locale.US, "%d.%d.%d.%d", (dhcp.netmask & 0xff), (dhcp.netmask >> 8 & 0xff),(dhcp.netmask >> 16 & 0xff),(dhcp.netmask >> 24 & 0xff));
	    		if(netmask != null) {  
	    			info += netmask;
	    		}
	    		info += ",";
	        }else{
	        	// Mobile case: walks all interfaces and appends the first non-loopback IPv4
	        	// address, leaving both loops at the first hit. No netmask is read, so a fixed
	        	// all-ones mask fills that field.
	        	for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
	    		    NetworkInterface intf = en.nextElement();
	    		    boolean found = false;
	    		    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
	    		        InetAddress inetAddress = enumIpAddr.nextElement();
	    		        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
	    		        	info += inetAddress.getHostAddress();
	    		        	found = true;
	    		        	break;
	    		        }
	    		    }
	    		    if(found) {
	    		    	break;
	    		    }
	    		}
	        	info += ",255.255.255.255,";
	    	}
			
			// mac
			WifiManager wifiManager = (WifiManager) m_activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			String mac = wifiInfo.getMacAddress();
			if(mac != null) {
				// When getMacAddress returns this fixed value, the hardware address of the wlan0
				// interface is formatted instead. If wlan0 is missing or has no address, the fixed
				// value itself is appended.
				if(mac.equals("02:00:00:00:00:00")) {
					for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
						NetworkInterface intf = en.nextElement();
						if(intf.getName().equals("wlan0")) {
							byte[] buf = intf.getHardwareAddress();
							if(buf != null && buf.length != 0) {
								StringBuilder macText = new StringBuilder();
								for(byte b : buf) {
									// Each byte becomes two upper-case hex digits and a colon; for
									// example, bytes 0x0A and 0xFF give "0A:FF:". The trailing
									// colon is then removed.
									macText.append(String.format("%02X:",b));
								}
								if (macText.length() > 0) {
									macText.deleteCharAt(macText.length() - 1);
								}
								mac = macText.toString();
								break;
							}
						}
					}
				}
			
				// A null MAC appends nothing, so the string ends with the comma after the netmask.
				// Any exception stops the remaining steps but keeps what was already appended.
				info += mac;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("getIpInfo", info);
		return info;
	}
	
	/**
	 * @return 国家码
	 */
	public String getCountryCode(){
		String CountryZipCode = "";
				
		TelephonyManager manager = (TelephonyManager) m_activity.getSystemService(Context.TELEPHONY_SERVICE);
		// The SIM country is tried first, and an empty value falls back to the default locale's
		// country. Upper-casing with Locale.US makes lookups match the map keys whatever the
		// device language. Example: "cn" becomes "CN" and returns "86"; an unmapped code is
		// returned upper-cased as is.
		CountryZipCode = manager.getSimCountryIso();
		if (CountryZipCode.equals("")) {
			Log.d("getCountryCode", "Cannot find TELEPHONY and will use locale.");
			Locale locale = java.util.Locale.getDefault();
			CountryZipCode = locale.getCountry();
		}
		CountryZipCode = CountryZipCode.toUpperCase(Locale.US);
		if (country_code.containsKey(CountryZipCode))
		{
			CountryZipCode = country_code.get(CountryZipCode);
		}
		Log.d("getCountryCode", CountryZipCode);
		
		return CountryZipCode;
	}
	
	public String getIspInfo(){
		String ProvidersName = "Unknown ISP Info";
		TelephonyManager telephonyManager = (TelephonyManager) m_activity.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// Keeps only the first five characters of the subscriber ID. A missing, empty or
			// shorter ID, or a thrown exception, leaves the default text.
			String subscriberId = telephonyManager.getSubscriberId();
			if (subscriberId != null && !subscriberId.equals(""))
			{
				if(subscriberId.length() >= 5)
				{
					ProvidersName = subscriberId.substring(0, 5);
				}
			}
			Log.d("getIspInfo", ProvidersName);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ProvidersName;
	}
	
	public String getRunningProcess(){
		String processStr = "";
		
		try {
			ActivityManager activityManager = (ActivityManager) m_activity.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
			// Needs more than one entry; with zero or one listed process the result stays empty.
			// Otherwise the names are joined with semicolons, so processes a and b give "a;b".
			if (procList != null && procList.size() > 1){
				for (ActivityManager.RunningAppProcessInfo appProcess : procList) {
					processStr += String.format("%s;",appProcess.processName);
				}
				if(processStr.length() > 0) {
					processStr = processStr.substring(0, processStr.length() - 1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return processStr;
	}
	
	public String getOsVersion(){
		String osVersion = Build.VERSION.RELEASE;
		Log.d("getOsVersion", osVersion);
		return osVersion;
	}
	
	public boolean isUseAudioTrack() {
		// True only on API level 8 or lower.
		return Build.VERSION.SDK_INT <= 8 ? true : false;
	}
	
	public String getUDID(){
		String str = "";
		try {
			// Reads the Settings.Secure ANDROID_ID; if the lookup throws, the empty initial value
			// is returned.
			str = Settings.Secure.getString(m_activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("getUDID", str);
		return str;
	}
	
	public void setClipboardText(String text){
        // The first argument is only the clip's label; the text is stored as a single plain-text
        // item.
        ClipData clip = ClipData.newPlainText("com.netease.@MESSIAH_ANDROID_CLIENT@", text);                            
        mClipboard.setPrimaryClip(clip);
	}
	
	public String getClipboardText(){
		String pasteData = null;
		// 判断剪贴板是否有内容
        if (mClipboard.hasPrimaryClip())
        {
        	// 获取剪贴板的剪贴数据集
        	ClipData clipData = mClipboard.getPrimaryClip();

        	if (clipData != null)
        	{
                // 从数据集中获取（粘贴）第一条文本数据
                ClipData.Item item = clipData.getItemAt(0);
                // Only the first item is read, and only if it carries text, which coerceToText
                // then returns. An empty clipboard or a clip without text yields null.
                if(item != null && item.getText() != null)
                {
                    pasteData = item.coerceToText(m_activity).toString();
                    return pasteData;
                }
        	}
        }
        return pasteData;
	}
	
	
	//获取拉起游戏的包名
	public String getCallingPackageName(){
		// getCallingPackage returns null unless this activity was started for a result, so callers
		// must accept null.
		return m_activity.getCallingPackage();
	}
	
	public  String getCallingApplicationName(String packageName) {
        String title = null;
        // A null or empty name skips the lookup. An unknown package or any other failure is
        // printed and null is returned.
        if(packageName != null && !packageName.isEmpty()) {
            try {
                PackageManager pm = m_activity.getBaseContext().getPackageManager();
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                title = (String) pm.getApplicationLabel(info);
            } catch (PackageManager.NameNotFoundException e) {
                System.out.println(e.getMessage());
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }
        return title;
    }

	
	public String getLaunchInfo() {
		String launchInfo = "";
		String packageName = getCallingPackageName();
		String applicationName = getCallingApplicationName(packageName);
		// String concatenation turns null parts into "null", so a launch with no known caller
		// yields "null@null".
		launchInfo += packageName + "@" + applicationName;
		return launchInfo;
	}
	
	public boolean hasNotchInScreen() {
		boolean ret = false;
		// On API 28 and later the platform cutout decides alone, and the probes below are skipped.
		// The result is true only when the cutout reports at least one bounding rectangle.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout cutout = m_activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
            if(cutout == null){
                ret = false;
            }else {
            	List<Rect> boundingRects = cutout.getBoundingRects();
                if (boundingRects == null || boundingRects.size() == 0) {
                	ret = false;
                } else {
                	ret = true;
                }
            }
            return ret;
        }
		
		//华为
        try {
            ClassLoader cl = m_activity.getClassLoader();
            // Before API 28, up to three vendor probes run through reflection, each only if the
            // earlier ones returned false. A missing class, method or field is logged and counts
            // as no notch. This first probe invokes a static no-argument method that returns a
            // boolean.
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("Messiah Platform", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
        	Log.e("Messiah Platform", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
        	Log.e("Messiah Platform", "hasNotchInScreen Exception");
        }
        if (ret) {
            return ret;
        }
        
        //小米
        try {
            // Reads an integer system property through the hidden
            // android.os.SystemProperties.getInt(String, int), with 0 as the default. Only the
            // value 1 counts as a notch.
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            //参数类型
            Class<?>[] paramTypes= new Class<?>[2];
            paramTypes[0]= String.class;
            paramTypes[1]= int.class;
            Method getInt = SystemProperties.getDeclaredMethod("getInt", paramTypes);
            //参数
            Object[] params = new Object[2];
            params[0] = new String("ro.miui.notch");
            params[1] = new Integer(0);
            Integer invoke = (Integer) getInt.invoke(null, params);
            ret = invoke == 1;
        } catch (ClassNotFoundException e) {
        	Log.e("Messiah Platform", "SystemProperties ClassNotFoundException");
        } catch (NoSuchMethodException e) {
        	Log.e("Messiah Platform", "SystemProperties.getInt NoSuchMethodException");
        } catch (Exception e) {
        	Log.e("Messiah Platform", "SystemProperties.getInt Exception");
        }
        if (ret) {
            return ret;
        }
        
        try {
            // The last probe reads a static boolean field, and its value becomes the result.
            Class<?> FlymeFeature = Class.forName("flyme.config.FlymeFeature");
            Field IS_FRINGE_DEVICE = FlymeFeature.getDeclaredField("IS_FRINGE_DEVICE");
            ret = (boolean) IS_FRINGE_DEVICE.get(null);
        } catch (Exception e) {
        	Log.e("Messiah Platform", "get flyme.config.FlymeFeature Exception");
        }
        return ret;
	}
	
	public int getStatusBarHeight(){
		int result = 0;
		//获取状态栏高度的资源id
        int resourceId = m_activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // status_bar_height is looked up by name in the framework resources. An id of 0 means
        // there is no such resource, and 0 pixels is returned.
        if (resourceId > 0) {
            result = m_activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
	}
	
	@SuppressLint("NewApi") public String getDisplayCutout(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			// Produces one "bound:left,top,right,bottom#" per bounding rectangle, then "safe
			// area:" followed by the four insets. For example, one notch gives
			// bound:400,0,680,80#safe area:0,80,0,0. Below API 28, or with no cutout, the result
			// is empty.
			DisplayCutout cutout = m_activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
            if (cutout == null) {
            	return "";
            } else {
            	StringBuilder result = new StringBuilder();
            	List<Rect> boundingRects = cutout.getBoundingRects();
            	for(Rect rect : boundingRects) {
            		result.append("bound:");
            		result.append(rect.left).append(",").append(rect.top).append(",").append(rect.right).append(",").append(rect.bottom).append("#");
            	}
            	
            	result.append("safe area:");
                result.append(cutout.getSafeInsetLeft()).append(",").append(cutout.getSafeInsetTop()).append(",").append(cutout.getSafeInsetRight()).append(",").append(cutout.getSafeInsetBottom());
            	
                return result.toString();
            }
        } else {
        	return "";
        }
		
	}
	
	public void gotoUrl(String gotoUrl) {
		try {
			// Any failure, such as no app able to handle the URI, is swallowed and the call does
			// nothing.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(gotoUrl));
			m_activity.startActivity(intent);  
		} catch (Exception ex) {

		}
	}
	
	/**
	 * Set by removeEngineSplash. It starts at 0, so until the splash is removed every video call
	 * takes the immediate path.
	 */
	private long splashTimeStamp;
	public void playFullScreenVideo(String key, int scalemode, int controlmode, int audioIndex) {
		Log.d("MediaPlayer", "playFullScreenVideo -----");
		long now = System.currentTimeMillis();
		// Within 500 ms after removeEngineSplash the launch is postponed: VideoLauncher runs on
		// the UI thread and schedules VideoRunnable 500 ms later. Example: splash removed at
		// t=1000 and a call at t=1200 starts the player near t=1700. Later calls start VideoPlayer
		// at once.
		if (now - splashTimeStamp < 500)
		{
			m_activity.runOnUiThread(new VideoLauncher(key, scalemode, controlmode, audioIndex));
		}
		else
		{
			// This intent and the one in VideoRunnable carry the same extras and must be kept in
			// step. soundIdx is added only for a non-negative index, so a negative one leaves it
			// absent.
			Intent intent = new Intent(m_activity, VideoPlayer.class);
			intent.putExtra("videoPath", key);
			intent.putExtra("videoScaleMode", scalemode);
			intent.putExtra("videoControlMode", controlmode);
			if (audioIndex >= 0)
				intent.putExtra("soundIdx", audioIndex);
			m_activity.startActivity(intent);  
		}
	}
	/**
	 * Runs on the UI thread, so the no-argument Handler created in run binds to the main looper,
	 * and the delayed start runs there as well.
	 */
	public class VideoLauncher implements Runnable
	{
	    private String _videoPath;
	    private int _scalemode;
	    private int _controlmode;
	    private int _audioIndex;
	 
	    public VideoLauncher(String path, int scalemode, int controlmode, int audioIndex)
	    {
	    	_videoPath = path;
	    	_scalemode = scalemode;
	    	_controlmode = controlmode;
	    	_audioIndex = audioIndex;
	    }
	    
	    public void run()
	    {
			Handler handler = new Handler();
			VideoRunnable videoThread = new VideoRunnable(_videoPath, _scalemode, _controlmode, _audioIndex);
			handler.postDelayed(videoThread, 500);

	    }
	}
	
	/**
	 * Builds the same VideoPlayer intent as the immediate path in playFullScreenVideo.
	 */
	public class VideoRunnable implements Runnable
	{
	    private String _videoPath;
	    private int _scalemode;
	    private int _controlmode;
	    private int _audioIndex;
	    public VideoRunnable(String path, int scalemode, int controlmode, int audioIndex)
	    {
	    	_videoPath = path;
	    	_scalemode = scalemode;
	    	_controlmode = controlmode;
	    	_audioIndex = audioIndex;
	    }
	    
	    public void run()
	    {
			Intent intent = new Intent(m_activity, VideoPlayer.class);
			intent.putExtra("videoPath", _videoPath);
			intent.putExtra("videoScaleMode", _scalemode);
			intent.putExtra("videoControlMode", _controlmode);
			if (_audioIndex >= 0)
				intent.putExtra("soundIdx", _audioIndex);
			m_activity.startActivity(intent);  
	    }
	}
	
    public void removeEngineSplash(){
    	// The time is recorded before the splash is removed, so a video request that arrives right
    	// after removal sees the new timestamp and is delayed.
    	splashTimeStamp = System.currentTimeMillis();
    	
    	SplashDialog.removeSplash(); 
    }
}
