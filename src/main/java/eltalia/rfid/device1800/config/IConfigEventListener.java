package eltalia.rfid.device1800.config;

public interface IConfigEventListener
{
	public void onConnected();
	/**
	 * Called when the connection to the device is lost.
	 */
	public void onDisconnected();
	/**
	 * value is a raw event code passed through unchanged, with no mapping in this interface.
	 */
	public void onDeviceEvent(int value);
	public void onInventory(InventoryData inventoryData, DeviceResponse response);
	public void onReadTag(byte[] data, DeviceResponse response);
	public void onDataTransmission(EPCData epcData);
}
