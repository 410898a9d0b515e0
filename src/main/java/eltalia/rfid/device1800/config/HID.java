/*
 * Keyboard-emulation settings: keypad, keyboard type and layout, caps lock state, character send
 * mode and inter-character delay, digit position, and case handling.
 */
package eltalia.rfid.device1800.config;

public class HID
{
	public KeypadType DigitsTransmissionKeypadType;
	public HIDKeyboardType KbdType;
	public KeyboardLayout KbdLayout;
	public CapsLockState LockState;
	public HIDCharTransmitMode HidCharTransmitMode;
	public int InterCharDelay;
	public DigitPosition DigitsPos;
	public boolean IgnoreCaseOnAlphabetsTransmission;
}
