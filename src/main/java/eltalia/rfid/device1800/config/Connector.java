/*
 * Abstract transport that subclasses implement for connect, read and write, plus listener fan-out.
 * Each norify method calls the matching callback on every registered listener in registration
 * order.
 */
package eltalia.rfid.device1800.config;

import java.util.ArrayList;
import java.util.List;

public abstract class Connector {

	/**
	 * Static, so a listener added through any connector receives callbacks raised by every
	 * connector.
	 */
	private static List<IConfigEventListener> listeners = new ArrayList<IConfigEventListener>();

	Connector() {
	}

	public void addListener(IConfigEventListener listener) {

		listeners.add(listener);

	}

	public void removeListener(IConfigEventListener listener) {
		listeners.remove(listener);
	}

	protected void norifyConnected() {
		for (int i = 0; i < listeners.size(); i++) { 
			listeners.get(i).onConnected(); 
		}	
	}

	protected void norifyDisconnected() {
		for (int i = 0; i < listeners.size(); i++) { 
			listeners.get(i).onDisconnected();
		}	
	}

	protected void norifyData(EPCData iData) {
		for (int i = 0; i < listeners.size(); i++) { 			
			listeners.get(i).onDataTransmission(iData);
		}	
	}

	protected void norifyEvent(int status) {
		for (int i = 0; i < listeners.size(); i++) { 
			listeners.get(i).onDeviceEvent(status);
		}	
	}

	protected void norifyInventory(InventoryData invData, DeviceResponse errorMessage) {
		for (int i = 0; i < listeners.size(); i++) { 
			
			listeners.get(i).onInventory(invData,errorMessage);
		}			
	}
	
	protected void norifyHostRead(byte[] data , DeviceResponse errorMessage) {
		for (int i = 0; i < listeners.size(); i++) {			
			listeners.get(i).onReadTag(data,errorMessage);
		}				
	}


	public abstract boolean IsConnected();
	public abstract boolean Connect();
	public abstract void Disconnect();
	abstract byte[] ReadBytes();
	abstract int Write(byte[] buf);
}
