package eltalia.rfid.device1800.config;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PacketCommandSetTest.ShadowBaseCammand.class, instrumentedPackages = "eltalia.rfid.device1800.config")
public class PacketCommandSetTest {

    /**
     * The stand-in packet builder builds nothing; this one sends group, command and action, and
     * takes every reply as an empty success.
     */
    @Implements(BaseCammand.class)
    public static class ShadowBaseCammand {
        @RealObject
        private BaseCammand real;

        @Implementation
        protected byte[] establishPacketCommand() {
            return new byte[]{(byte) real.OpcodeGroup, (byte) real.OpcodeCommand, (byte) real.OpcodeAction};
        }

        @Implementation
        protected byte[] ParserAndCheck(byte[] data, String logFile) {
            return null;
        }

        @Implementation
        protected int LastError() {
            return 0;
        }

        @Implementation
        protected BaseCammand.OpCodeType getCommandResponse() {
            return BaseCammand.OpCodeType.OPCODE_RESPONSE;
        }
    }

    private static class RecordingConnector extends Connector {
        final List<byte[]> written = new ArrayList<>();

        @Override
        public boolean IsConnected() {
            return true;
        }

        @Override
        public boolean Connect() {
            return true;
        }

        @Override
        public void Disconnect() {
        }

        @Override
        byte[] ReadBytes() {
            return null;
        }

        @Override
        int Write(byte[] buf) {
            written.add(buf);
            return 0;
        }
    }

    @Test
    public void hidSettingsAreSetWithTheCommandTheyAreReadWith() {
        RecordingConnector connector = new RecordingConnector();
        PacketCommandSet commands = new PacketCommandSet(connector);
        HID hid = new HID();
        hid.KbdType = HIDKeyboardType.PCAT_US;
        hid.LockState = CapsLockState.Off;
        hid.DigitsPos = DigitPosition.Normal;
        hid.KbdLayout = KeyboardLayout.Normal;

        commands.GetHIDSetting();
        commands.SetHIDSetting(hid);

        assertEquals(2, connector.written.size());
        // Byte 1 is the command: the same setting is read and set with the same code.
        assertEquals(0x07, connector.written.get(0)[1]);
        assertEquals(0x07, connector.written.get(1)[1]);
    }
}
