// Stand-in for the missing part of the Cipher 1800-series RFID sled SDK (eltalia.rfid.device1800.config; the rest is bundled in src/main/java): only the members the bundled and app code use.
package eltalia.rfid.device1800.config;

public enum KeyAction { None, F1Down, F1Up, F2Down, F2Up, TriggerDown, TriggerUp, TriggerF1Down, TriggerF2Down }
