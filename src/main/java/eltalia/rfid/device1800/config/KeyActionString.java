/*
 * Pairs a text string with a KeyAction value.
 */
package eltalia.rfid.device1800.config;

public class KeyActionString
{
	public String text;
	public KeyAction action;
}
