// Stand-in for the missing part of the Cipher 1800-series RFID sled SDK (eltalia.rfid.device1800.config; the rest is bundled in src/main/java): only the members the bundled and app code use.
package eltalia.rfid.device1800.config;

public enum HIDKeyboardType { PCAT_Belgium, PCAT_French, PCAT_German, PCAT_Hungarian, PCAT_Italy, PCAT_Norwegian, PCAT_Portuguese, PCAT_Spanish, PCAT_Swedish, PCAT_Turkish, PCAT_UK, PCAT_US, PS55A01_2_Japanese }
