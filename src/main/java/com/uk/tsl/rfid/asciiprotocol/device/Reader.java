package com.uk.tsl.rfid.asciiprotocol.device;

import android.util.Log;

import com.uk.tsl.rfid.asciiprotocol.Constants;
import com.uk.tsl.rfid.asciiprotocol.DeviceProperties;
import com.uk.tsl.rfid.asciiprotocol.commands.VersionInformationCommand;
import com.uk.tsl.utils.StringHelper;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class represents a logical reader device.  All interaction with the device is via this class.
 */
public class Reader implements INamedReader
{
    // Associated device properties
    private TransportIds transportIds;
    private String serialNumber = null;

    // Transports
    private IAsciiTransport btTransport;
    private IAsciiTransport usbTransport;

    /**
     * Extended properties of the reader
     */
    private DeviceProperties deviceProperties = null;

    private Observer btObserver = new Observer()
    {
        @Override
        public void update(Observable observable, Object data)
        {
            // While a USB transport is attached, BT state changes never move the active transport;
            // the USB observer alone decides then.
            switch (btTransport.connectionStatus().value())
            {
                case CONNECTED:
                    // BT reaches CONNECTED only after CONNECTING, which has already made it active
                    // when there is no USB transport.
                    lastConnectSuccessful = true;
                    break;
                case DISCONNECTED:
                    if ((usbTransport == null))
                    {
                        setActiveTransport(null);
                    }
                    break;
                case CONNECTING:
                    if (usbTransport == null)
                    {
                        setActiveTransport(btTransport);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private Observer usbObserver = new Observer()
    {
        @Override
        public void update(Observable observable, Object data)
        {
            // USB is preferred: on CONNECTED it always takes over, even from a connected BT
            // transport.
            switch (usbTransport.connectionStatus().value())
            {
                case CONNECTED:
                    // Prefer USB over BT for the activeTransport
                    setActiveTransport(usbTransport);
                    lastConnectSuccessful = true;
                    break;
                case DISCONNECTED:
                    if (btTransport == null)
                    {
                        setActiveTransport(null);
                    }
                    else
                    {
                        // Fall back to BT if it is connected
                        setActiveTransport((btTransport.connectionStatus().value() == ConnectionState.CONNECTED) ? btTransport : null);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The active transport changed
     */
    private com.uk.tsl.utils.Observable<IAsciiTransport> transportDidChangeEvent = new com.uk.tsl.utils.Observable<>();

    /**
     * The reader properties changed
     */
    private com.uk.tsl.utils.Observable<Reader> devicePropertiesChangedEvent = new com.uk.tsl.utils.Observable<>();

    /**
     * True if multiple connections can be made to the device
     */
    private boolean allowMultipleTransports = false;
    /**
     * Reset to false at the start of each connect(TransportType) and set true only by the
     * observers when a transport reports CONNECTED.
     */
    private boolean lastConnectSuccessful = false;

    /**
     * The current active transport
     */
    private IAsciiTransport activeTransport = null;

    /**
     * Construct an instance of this class
     */
    public Reader()
    {
    }

    /**
     * The Reader's serial number
     *
     * @return the serial number
     */
    public String getSerialNumber()
    {
        // Serial from the device properties wins and is cached into the field, replacing any value
        // given by setSerialNumber.
        if (null != deviceProperties && null != deviceProperties.getInformationCommand())
        {
            serialNumber = deviceProperties.getInformationCommand().getSerialNumber();
        }
        return this.serialNumber;
    }

    /**
     * Store the serial number
     *
     * @param serialNumber the serial number
     */
    void setSerialNumber(String serialNumber)
    {
        this.serialNumber = serialNumber;
    }

    /**
     * The name to use for displaying reader information
     *
     * @return the display name
     */
    @Override
    public String getDisplayName()
    {
        String result;

        // Fallback order: device property serial, stored serial, active transport, BT, USB, then a
        // fixed name.
        if ((null != deviceProperties) && (null != deviceProperties.getInformationCommand()))
        {
            result = deviceProperties.getInformationCommand().getSerialNumber();
        }
        else
        {
            if (null != serialNumber)
            {
                result = serialNumber;
            }
            else if (null != activeTransport)
            {
                result = activeTransport.getDisplayName();
            }
            else if (null != btTransport)
            {
                result = btTransport.getDisplayName();
            }
            else if (null != usbTransport)
            {
                result = usbTransport.getDisplayName();
            }
            else
            {
                result = "TSL Reader";
            }
        }

        return result;
    }

    /**
     * Information line for the device
     *
     * @return a line of information describing the device for possible display to the user in selecting a device
     */
    @Override
    public String getDisplayInfoLine()
    {
        String result = "";
        if (null != btTransport)
        {
            result += btTransport.getDisplayInfoLine();
        }
        if (null != usbTransport)
        {
            // The newline is added only when a BT line came first, so a single transport gives one
            // line with no separator.
            result += (result.length() != 0) ? "\n" + usbTransport.getDisplayInfoLine() : usbTransport.getDisplayInfoLine();
        }

        return result;
    }

    public String getDisplayTransportLine()
    {
        String result = "";
        if (null != activeTransport)
        {
            result += "Active over: ";
            switch (activeTransport.type())
            {
                case BLUETOOTH:
                    result += "BT";
                    break;
                case USB:
                    result += "USB";
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    /**
     * Smart Connect
     *
     * @return true if a connection was requested
     */
    public synchronized boolean connect()
    {
        boolean success = false;

        Log.d("Reader", String.format(Locale.US, "Smart Connect: %s", getDisplayName()));

        // USB is tried first; BT is used only when no USB transport is attached.
        if (usbTransport != null)
        {
            success = connect(TransportType.USB);
        }
        else if (btTransport != null)
        {
            success = connect(TransportType.BLUETOOTH);
        }
        else
        {
            Log.e("Reader", String.format(Locale.US, "No transports available when connecting: %s", getDisplayName()));
        }

        return success;
    }

    /**
     * Connect a transport
     *
     * @param transportType the transport to use
     * @return true if connection was requested, false otherwise (transport not available/already connected)
     */
    public boolean connect(TransportType transportType)
    {
        boolean success = false;

        // Reset whether connection succeeded
        lastConnectSuccessful = false;

        // A null type fails this check and falls through to return false without logging.
        if (hasTransportOfType(transportType))
        {
            // Only one connection is kept unless multiple transports are allowed, so any
            // non-disconnected active transport is dropped first, even when it is the one being
            // reconnected.
            if (!allowMultipleTransports && (activeTransport != null) && (activeTransport.connectionStatus().value() != ConnectionState.DISCONNECTED))
            {
                Log.d("Reader", String.format(Locale.US, "Disconnecting (%s): %s", activeTransport.type().name(), getDisplayName()));
                activeTransport.disconnect();
            }
            switch (transportType)
            {
                case USB:
                    Log.d("Reader", String.format(Locale.US, "USB transport connection status: %s", usbTransport.connectionStatus().value().name()));
                    if (!(success = usbTransport.connect()))
                    {
                        Log.e("Reader", String.format(Locale.US, "Reader already connecting/connected over USB: %s", getDisplayName()));
                    }
                    break;
                case BLUETOOTH:
                    Log.d("Reader", String.format(Locale.US, "BT transport connection status: %s", btTransport.connectionStatus().value().name()));
                    if (!(success = btTransport.connect()))
                    {
                        Log.e("Reader", String.format(Locale.US, "Reader already connecting/connected over BT: %s", getDisplayName()));
                    }
                    break;
            }
        }
        else if (null != transportType)
        {
            Log.w("Reader", String.format(Locale.US, "Transport not available when connecting: %s over %s", getDisplayName(), transportType.name()));
        }

        return success;
    }

    /**
     * @return true if the last connection attempt was successful, false otherwise
     */
    public boolean wasLastConnectSuccessful()
    {
        return lastConnectSuccessful;
    }

    /**
     * Disconnect both/all transports
     */
    public void disconnect()
    {
        // Both transports are disconnected regardless of allowMultipleTransports; the active
        // transport is updated later by the observers.
        if (btTransport != null)
        {
            if (btTransport.connectionStatus().value() != ConnectionState.DISCONNECTED)
            {
                btTransport.disconnect();
            }
        }
        if (usbTransport != null)
        {
            if (usbTransport.connectionStatus().value() != ConnectionState.DISCONNECTED)
            {
                usbTransport.disconnect();
            }
        }
    }


    /**
     * Get the device properties
     *
     * @return the device properties
     */
    public DeviceProperties getDeviceProperties()
    {
        return deviceProperties;
    }

    /**
     * Set the device properties
     *
     * @param deviceProperties the newly discovered properties for this reader
     */
    public void setDeviceProperties(DeviceProperties deviceProperties)
    {
        // Compared by reference, so passing the same instance again sends no change event.
        if (this.deviceProperties != deviceProperties)
        {
            this.deviceProperties = deviceProperties;

            // If no address is known for the BT transport, take it from the device properties
            if (transportIds.btId == null)
            {
                VersionInformationCommand versionInformationCommand = getDeviceProperties().getInformationCommand();
                String btAddress = versionInformationCommand != null ? versionInformationCommand.getBluetoothAddress() : null;
                if (btAddress != null)
                {
                    transportIds.btId = btAddress;
                }
            }

            devicePropertiesChangedEvent.setChanged();
            devicePropertiesChangedEvent.notifyObservers(this);
        }
    }

    /**
     * Add a transport of the given details
     *
     * @param transport the transport to add
     * @return true if the transport was added, false otherwise
     */
    boolean addTransport(IAsciiTransport transport)
    {
        boolean result = true;
        if (null == transport)
        {
            return false;
        }
        switch (transport.type())
        {
            case BLUETOOTH:
                if (btTransport == null)
                {
                    // Each transport ID is recorded so later discoveries of the same device can be
                    // matched through TransportIds.
                    getTransportIds().btId = transport.id();
                    btTransport = transport;
                    // Only one transport per type is held; a second of the same type is refused
                    // and returns false.
                    transport.connectionStatus().addObserver(btObserver);

                    // A BT transport becomes active only when nothing else is active and it is
                    // already connecting or connected.
                    if (getActiveTransport() == null &&
                            (transport.connectionStatus().value() == ConnectionState.CONNECTED || transport.connectionStatus().value() == ConnectionState.CONNECTING))
                    {
                        setActiveTransport(transport);
                    }
                }
                else
                {
                    Log.e("Reader", String.format(Locale.US, "Adding second BT transport: %s", transport.id()));
                    result = false;
                }
                break;
            case USB:
                if (usbTransport == null)
                {
                    getTransportIds().usbId = transport.id();
                    usbTransport = transport;
                    transport.connectionStatus().addObserver(usbObserver);

                    // Smart Connect: disconnect the active transport if connecting/connected
                    if (!allowMultipleTransports && (activeTransport != null) && (activeTransport.connectionStatus().value() != ConnectionState.DISCONNECTED))
                    {
                        Log.d("Reader", String.format(Locale.US, "Disconnecting transport (%s): %s", activeTransport.type().name(), activeTransport.id()));
                        activeTransport.disconnect();
                    }
                    // The active transport is USB only if it is already connected; otherwise it is
                    // cleared and the USB observer sets it on CONNECTED.
                    setActiveTransport((transport.connectionStatus().value() == ConnectionState.CONNECTED) ? transport : null);
                }
                else
                {
                    Log.e("Reader", String.format(Locale.US, "Adding second USB transport: %s", transport.id()));
                    result = false;
                }
                break;
            default:
                Log.e("Reader", String.format(Locale.US, "Adding unknown transport: %s", transport.id()));
                result = false;
        }

        return result;
    }

    /**
     * Remove a transport that matches the given transport
     *
     * @param transport the transport to remove
     * @return true if the transport was removed, false otherwise
     */
    boolean removeTransport(IAsciiTransport transport)
    {
        boolean result = true;
        if (null == transport)
        {
            return false;
        }
        switch (transport.type())
        {
            case BLUETOOTH:
                if (btTransport == transport)
                {
                    // The observer is detached before the field is cleared, since the observer
                    // reads btTransport on every notification.
                    btTransport.connectionStatus().deleteObserver(btObserver);
                    btTransport = null;
                    if (activeTransport == transport)
                    {
                        setActiveTransport(null);
                    }
                }
                else
                {
                    Log.e("Reader", String.format(Locale.US, "Trying to remove unknown BT transport: %s", transport.id()));
                    result = false;
                }

                break;
            case USB:
                if (usbTransport == transport)
                {
                    // The USB observer reads usbTransport, so it is detached before the field is
                    // cleared.
                    usbTransport.connectionStatus().deleteObserver(usbObserver);
                    usbTransport = null;
                    if (activeTransport == transport)
                    {
                        // On losing an active USB transport, BT takes over only if it is
                        // connected; otherwise there is no active transport.
                        if (btTransport != null)
                        {
                            setActiveTransport((btTransport.connectionStatus().value() == ConnectionState.CONNECTED) ? btTransport : null);
                        }
                        else
                        {
                            setActiveTransport(null);
                        }
                    }
                }
                else
                {
                    Log.e("Reader", String.format(Locale.US, "Trying to remove unknown USB transport: %s", transport.id()));
                    result = false;
                }
                break;
            default:
                Log.e("Reader", String.format(Locale.US, "removing unknown transport: %s", transport.id()));
                result = false;
        }

        return result;
    }

    /**
     * Whether the reader is connected on the active transport
     *
     * @return true if the reader is connected over the active transport
     */
    public boolean isConnected()
    {
        boolean result = false;

        // Only the active transport counts; a connected non-active transport gives false.
        if (activeTransport != null)
        {
            result = (activeTransport.connectionStatus().value() == ConnectionState.CONNECTED);
        }

        return result;
    }

    /**
     * Checks that the passed reader matches this reader
     *
     * @return Whether the passed reader is equal to this
     */
    boolean isSameReader(Reader reader)
    {
        boolean result = false;
        // Serials decide when both readers have one; otherwise any shared transport ID makes them
        // the same reader.
        if (this == reader)
        {
            return true;
        }
        String otherSerialNumber = reader.getSerialNumber();
        String thisSerialNumber = this.getSerialNumber();
        if ((null != thisSerialNumber) && (null != otherSerialNumber))
        {
            result = thisSerialNumber.equals(otherSerialNumber);
        }
        else
        {
            // Compare the transport IDs
            result = transportIds.sharesIdWith(reader.transportIds);
        }

        return result;
    }


    public IAsciiTransport getActiveTransport()
    {
        return activeTransport;
    }

    /**
     * Notifies observers with the previous transport, not the new one, so they can detach from it;
     * they read the new one from getActiveTransport(). Assigning the same transport again fires
     * nothing.
     */
    private void setActiveTransport(IAsciiTransport transport)
    {
        IAsciiTransport previousActiveTransport = activeTransport;
        if (transport != previousActiveTransport)
        {
            this.activeTransport = transport;
            if (transport != null)
            {
                setLastTransportType(transport.type());
            }
            transportDidChangeEvent().setChanged();
            transportDidChangeEvent().notifyObservers(previousActiveTransport);
        }
        else
        {
            if (null != transport)
            {
                Log.d("Reader", String.format(Locale.US, "Setting the same transport twice: %s", transport.id()));
            }
        }
    }

    private TransportType lastTransportType;
    public TransportType getLastTransportType()
    {
        return lastTransportType;
    }

    private void setLastTransportType(TransportType lastTransportType)
    {
        this.lastTransportType = lastTransportType;
    }


    TransportIds getTransportIds()
    {
        // Created on first use; addTransport relies on this to record IDs.
        if (transportIds == null)
        {
            transportIds = new TransportIds();
        }
        return transportIds;
    }

    boolean isTransportKnown(IAsciiTransport transport)
    {
        boolean result = false;
        // With no IDs recorded no transport is known.
        if (null == transportIds)
        {
            return result;
        }

        switch (transport.type())
        {
            case BLE:
                result = (transportIds.bleId != null && transportIds.bleId.equals(transport.id()));
                break;
            case BLUETOOTH:
                result = (transportIds.btId != null && transportIds.btId.equals(transport.id()));
                break;
            case USB:
                result = transportIds.usbId != null && transportIds.usbId.equals(transport.id());
                break;
            default:
                break;
        }

        return result;
    }

    public boolean hasTransportOfType(TransportType type)
    {
        boolean result = false;
        if (null == type)
        {
            return result;
        }
        // Only USB and BLUETOOTH are held as transports; BLE and any other type give false.
        switch (type)
        {
            case USB:
                result = (usbTransport != null);
                break;
            case BLUETOOTH:
                result = (btTransport != null);
                break;
        }
        return result;
    }

    public boolean hasConnectedTransportOfType(TransportType type)
    {
        boolean result = false;
        if (null == type)
        {
            return result;
        }
        switch (type)
        {
            case USB:
                result = (usbTransport != null && usbTransport.connectionStatus().value() == ConnectionState.CONNECTED);
                break;
            case BLUETOOTH:
                result = (btTransport != null && btTransport.connectionStatus().value() == ConnectionState.CONNECTED);
                break;
        }
        return result;
    }

    /**
     * Check if this reader has the same transport
     *
     * @param transport the transport to check
     * @return true if the passed transport has matches one currently in use. false otherwise
     */
    boolean isSameTransport(IAsciiTransport transport)
    {
        boolean result = false;

        if (null != transport)
        {
            switch (transport.type())
            {
                case BLUETOOTH:
                    // Compared by ID rather than by reference, so a new object for the same device
                    // still matches.
                    result = (btTransport != null && btTransport.id().equals(transport.id()));
                    break;
                case USB:
                    result = (usbTransport != null && usbTransport.id().equals(transport.id()));
                    break;
            }
        }

        return result;
    }

    /**
     * Check if this reader has any transports
     *
     * @return true if the reader currently has transports. false otherwise
     */
    boolean hasTransports()
    {
        return btTransport != null || usbTransport != null;
    }

    /**
     * Event object for the transport did change event
     *
     * @return the transport did change event
     */
    public com.uk.tsl.utils.Observable<IAsciiTransport> transportDidChangeEvent()
    {
        return transportDidChangeEvent;
    }


    /**
     * Event object for the device properties did change event
     *
     * @return the device properties changed event
     */
    public com.uk.tsl.utils.Observable<Reader> devicePropertiesChangedEvent()
    {
        return devicePropertiesChangedEvent;
    }

    /**
     * Merge the reader information of new and existing Reader readers
     *
     * @param knownReader The existing known reader
     * @param newReader   The new reader to add
     * @return the known reader
     */
    static Reader merge(Reader knownReader, Reader newReader)
    {
        // The return is always knownReader, whichever reader receives the transports.
        if (null != newReader.activeTransport)
        {
            // If the newly discovered reader has a USB transport then merge in the old information
            if (newReader.activeTransport.type() == TransportType.USB)
            {
                // Merge old information into the new reader
                newReader.mergeFrom(knownReader);
            }
            // else If the known reader has a USB transport then merge in the new information
            else if (knownReader.activeTransport != null && knownReader.activeTransport.type() == TransportType.USB)
            {
                // Merge new information into the known reader
                knownReader.mergeFrom(newReader);
            }
            else
            {
                // Merge old information into the new reader
                newReader.mergeFrom(knownReader);
            }
        }
        else
        {
            // Merge new information into the known reader
            knownReader.mergeFrom(newReader);
        }
        return knownReader;
    }

    /**
     * Merge input reader from into this
     *
     * @param from the input reader
     */
    private void mergeFrom(Reader from)
    {
        // If transports are not already known then move them into this Reader
        IAsciiTransport fromTransport = from.usbTransport;
        // Transports are taken only into empty slots; addTransport ignores a null one.
        if (usbTransport == null)
        {
            addTransport(fromTransport);
        }
        else
        {
            Log.w("Reader", String.format(Locale.US, "Merge: already have USB transport"));
        }

        fromTransport = from.btTransport;
        if (btTransport == null)
        {
            addTransport(fromTransport);
        }
        else
        {
            Log.d("Reader", String.format(Locale.US, "Merge: already have BT transport"));
        }

        // Remove the transports from the input reader
        from.removeTransport(from.usbTransport);
        from.removeTransport(from.btTransport);
    }

    /**
     * Get whether multiple connections can be made to the device
     *
     * @return true if multiple connections can be made to the device, false otherwise
     */
    public boolean allowMultipleTransports()
    {
        return allowMultipleTransports;
    }

    /**
     * Set whether multiple transport connections can be made to the same device simultaneously.
     *
     * @param allowMultipleTransports true - multiple transport connections can be made to the same device. false - only one transport can be connected at a time
     */
    public void setAllowMultipleTransports(boolean allowMultipleTransports)
    {
        this.allowMultipleTransports = allowMultipleTransports;

        // If required, disconnect the BT transport when it is not the active one
        if (!allowMultipleTransports)
        {
            // If the device is already connected to a different transport
            if ((activeTransport != btTransport) && (btTransport != null))
            {
                if (btTransport.connectionStatus().value() != ConnectionState.DISCONNECTED)
                {
                    btTransport.disconnect();
                }
            }
        }
    }


    /**
     * The required identification information matching the transports to a logical reader
     */
    static class TransportIds
    {
        public int version = 0;
        public String btId = null;
        public String usbId = null;
        public String bleId = null;

        TransportIds()
        {
        }

        TransportIds(String serializedData)
        {
            parse(serializedData);
        }

        /**
         * Fills only fields not yet set; a version of 0 counts as unset.
         */
        void mergeFrom(TransportIds from)
        {
            if (version == 0)
                version = from.version;
            if (btId == null)
                btId = from.btId;
            if (usbId == null)
                usbId = from.usbId;
            if (bleId == null)
                bleId = from.bleId;
        }

        void parse(String serializedData)
        {
            // Null or empty input leaves the current values untouched; any other input resets all
            // fields before matching.
            if (!StringHelper.isNullOrEmpty(serializedData))
            {
                version = 0;
                btId = null;
                usbId = null;
                bleId = null;
                // Each field is the text between angle brackets and cannot itself contain '<', '_'
                // or '>'.
                Pattern pattern = Pattern.compile("<([^<_>]*)>_<([^<_>]*)>_<([^<_>]*)>_<([^<_>]*)>");
                Matcher matcher = pattern.matcher(serializedData);

                // With several matches, the last one wins.
                while (matcher.find())
                {
                    try
                    {
                        // A version that is not a number leaves 0, or the version from an earlier
                        // match.
                        version = Integer.parseInt(matcher.group(1));
                    }
                    catch (Exception e)
                    {
                    }
                    // The literal "null" is what serialize() writes for a missing ID, so it is
                    // read back as null.
                    btId = "null".equals(matcher.group(2)) ? null : matcher.group(2);
                    usbId = "null".equals(matcher.group(3)) ? null : matcher.group(3);
                    bleId = "null".equals(matcher.group(4)) ? null : matcher.group(4);
                }
            }
        }

        String serialize()
        {
            // Example: version 1, btId "AB", no USB or BLE ID gives "<1>_<AB>_<null>_<null>",
            // which parse() reads back to the same values.
            return String.format(Constants.COMMAND_LOCALE, "<%d>_<%s>_<%s>_<%s>", version, btId, usbId, bleId);
        }

        boolean matchesTransport(IAsciiTransport transport)
        {
            boolean result = false;
            if (null == transport)
                return result;

            switch (transport.type())
            {
                case BLE:
                    result = bleId != null && bleId.equals(transport.id());
                    break;
                case BLUETOOTH:
                    result = btId != null && btId.equals(transport.id());
                    break;
                case USB:
                    result = usbId != null && usbId.equals(transport.id());
                    break;
            }

            return result;
        }

        /**
         * True if any type has IDs on both sides that are equal; a mismatch on one type does not
         * cancel a match on another. No IDs on either side gives false.
         */
        boolean sharesIdWith(TransportIds other)
        {
            boolean result = false;

            if ((usbId != null) && (other.usbId != null))
            {
                result = usbId.equals(other.usbId);
            }

            if ((btId != null) && (other.btId != null))
            {
                result |= btId.equals(other.btId);
            }

            if ((bleId != null) && (other.bleId != null))
            {
                result |= bleId.equals(other.bleId);
            }

            return result;
        }
    }
}
