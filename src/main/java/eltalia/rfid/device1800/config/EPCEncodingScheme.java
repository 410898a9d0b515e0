/*
 * Keeps one on/off flag per encoding scheme in a BitSet, with the constants 0 to 14 used as bit
 * indices for getMask and setMask.
 */
package eltalia.rfid.device1800.config;

import java.util.BitSet;

public class EPCEncodingScheme {
	public static final int GDTI96 = 0;
	public static final int GSRN96 = 1;
	public static final int USDoD96 = 2;
	public static final int SGTIN96 = 3;
	public static final int SSCC96 = 4;
	public static final int SGLN96 = 5;
	public static final int GRAI96 = 6;
	public static final int GIAI96 = 7;
	public static final int GID96 = 8;
	public static final int SGTIN198 = 9;
	public static final int GRAI170 = 10;
	public static final int GIAI202 = 11;
	public static final int SGLN195 = 12;
	public static final int GDTI113 = 13;
	public static final int ADI = 14;
	
	private BitSet mBitSet = new BitSet(15);
	
	public EPCEncodingScheme()
	{
		mBitSet.clear();
	}
	
	/**
	 * Unset flags read false. A negative index throws IndexOutOfBoundsException, while indices
	 * above 14 are accepted because a BitSet grows.
	 */
	public boolean getMask(int index)
	{
		return mBitSet.get(index);
	}
	
	public void setMask(int index, boolean value)
	{
		if(value)
			mBitSet.set(index);
		else
			mBitSet.clear(index);
	}
}
