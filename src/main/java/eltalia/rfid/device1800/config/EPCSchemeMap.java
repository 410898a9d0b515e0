/*
 * Describes the bit layout of each EPC scheme as parallel arrays of field start bits and widths,
 * with an optional partition table and a total bit length. The static initializer builds one
 * shared map per scheme and takes the tables from EPCCoding's static fields at class load. Those
 * fields must therefore already be filled by EPCCoding.Initial(), or the maps keep null tables.
 */
package eltalia.rfid.device1800.config;

class EPCSchemeMap
{
	public static EPCSchemeMap SGTIN96_SchemeMap;
	public static EPCSchemeMap SGTIN198_SchemeMap;
	public static EPCSchemeMap SSCC96_SchemeMap;
	public static EPCSchemeMap SGLN96_SchemeMap;
	public static EPCSchemeMap SGLN195_SchemeMap;
	public static EPCSchemeMap GRAI96_SchemeMap;
	public static EPCSchemeMap GRAI170_SchemeMap;
	public static EPCSchemeMap GIAI96_SchemeMap;
	public static EPCSchemeMap GIAI202_SchemeMap;
	public static EPCSchemeMap GSRN96_SchemeMap;
	public static EPCSchemeMap GDTI96_SchemeMap;
	public static EPCSchemeMap GDTI113_SchemeMap;
	public static EPCSchemeMap GID96_SchemeMap;
	public static EPCSchemeMap USDoD96_SchemeMap;

	static
	{
		// A -1 marks a start or width that the arrays do not fix. The span from bit 14 to the last
		// field's start equals part1Bits+part2Bits of every row in the paired table: for SGTIN96,
		// 14+44 = 58, then 58+38 = 96.
		SGTIN96_SchemeMap = new EPCSchemeMap(6, new int[] { 0, 8, 11, 14, -1, 58 },
							new int[] { 8, 3, 3, -1, -1, 38 }, EPCCoding.SGTIN_PartitionTable, 96);
		// For the longer schemes, totalBits is the last field's end rounded up to a multiple of 4,
		// so 58+140 = 198 becomes 200.
		SGTIN198_SchemeMap = new EPCSchemeMap(6, new int[] { 0, 8, 11, 14, -1, 58 },
							new int[] { 8, 3, 3, -1, -1, 140 }, EPCCoding.SGTIN_PartitionTable, 200);
		SSCC96_SchemeMap = new EPCSchemeMap(6, new int[] { 0, 8, 11, 14, -1, 72 },
							new int[] { 8, 3, 3, -1, -1, 24 }, EPCCoding.SSCC_PartitionTable, 96);
		SGLN96_SchemeMap = new EPCSchemeMap(6, new int[] { 0, 8, 11, 14, -1, 55 },
							new int[] { 8, 3, 3, -1, -1, 41 }, EPCCoding.SGLN_PartitionTable, 96);
		SGLN195_SchemeMap = new EPCSchemeMap(6, new int[] { 0, 8, 11, 14, -1, 55 },
							new int[] { 8, 3, 3, -1, -1, 140 }, EPCCoding.SGLN_PartitionTable, 196);
		GRAI96_SchemeMap = new EPCSchemeMap(6, new int[] { 0, 8, 11, 14, -1, 58 },
							new int[] { 8, 3, 3, -1, -1, 38 }, EPCCoding.GRAI_PartitionTable, 96);
		GRAI170_SchemeMap = new EPCSchemeMap(6, new int[] { 0, 8, 11, 14, -1, 58 },
							new int[] { 8, 3, 3, -1, -1, 112 }, EPCCoding.GRAI_PartitionTable, 172);
		// With five fields, the partition span runs to the end: 14+82 = 96 here, and for GIAI202
		// 14+188 = 202, rounded to 204.
		GIAI96_SchemeMap = new EPCSchemeMap(5, new int[] { 0, 8, 11, 14, -1 },
							new int[] { 8, 3, 3, -1, -1 }, EPCCoding.GIAI96_PartitionTable, 96);
		GIAI202_SchemeMap = new EPCSchemeMap(5, new int[] { 0, 8, 11, 14, -1 },
							new int[] { 8, 3, 3, -1, -1 }, EPCCoding.GIAI202_PartitionTable, 204);
		GSRN96_SchemeMap = new EPCSchemeMap(6, new int[] { 0, 8, 11, 14, -1, 72 },
							new int[] { 8, 3, 3, -1, -1, 24 }, EPCCoding.GSRN_PartitionTable, 96);
		GDTI96_SchemeMap = new EPCSchemeMap(6, new int[] { 0, 8, 11, 14, -1, 55 },
							new int[] { 8, 3, 3, -1, -1, 41 }, EPCCoding.GDTI_PartitionTable, 96);
		GDTI113_SchemeMap = new EPCSchemeMap(6, new int[] { 0, 8, 11, 14, -1, 55 },
							new int[] { 8, 3, 3, -1, -1, 58 }, EPCCoding.GDTI_PartitionTable, 116);

		// GID96 and USDoD96 use fixed-width fields only and no partition table: 8+28+24+36 = 96.
		GID96_SchemeMap = new EPCSchemeMap(4, new int[] { 0, 8, 36, 60 },
				new int[] { 8, 28, 24, 36 }, null, 96);		
		
		
		USDoD96_SchemeMap = new EPCSchemeMap(4, new int[] { 0, 8, 12, 60 },
				new int[] { 8, 4, 48, 36 }, null, 96);
	}
	
	private int numFields;
	private int[] startBit;
	private int[] bitCount;
	private EPCCoding.PartitionInfo[] partitionTable;
	private int totalBits;

	/**
	 * Returns the stored array rather than a copy, so writing into it changes the shared static
	 * map for every user.
	 */
	public int[] StartBit()
	{
		return this.startBit;
	}
	
	public int[] BitCount()
	{
		return this.bitCount;
	}
	
	public EPCCoding.PartitionInfo[] PartitionTable()
	{
		return this.partitionTable;
	}

	public int getNumFields() {
		return numFields;
	}

	public void setNumFields(int numFields) {
		this.numFields = numFields;
	}
	
	public int TotalBits()
	{
		return totalBits;
	}
	
	public EPCSchemeMap(int numFields, int[] startBit, int[] bitCount, EPCCoding.PartitionInfo[] partitionTable, int totoalBits)
	{
		this.numFields = numFields;
		this.startBit = startBit;
		this.bitCount = bitCount;
		this.partitionTable = partitionTable;	
		this.totalBits = totoalBits;
	}
}
