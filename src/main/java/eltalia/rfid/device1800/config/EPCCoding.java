/*
 * Holds eight partition tables of seven rows each, every row pairing a digit count and bit width
 * for a first part with those of a second part. The tables are static fields, but only the private
 * constructor fills them, and Initial() runs it once before reusing the instance kept in me. Until
 * Initial() is first called, every table is null. EPCSchemeMap reads these fields in its static
 * initializer, so Initial() must run before that class loads for its maps to hold filled tables.
 */
package eltalia.rfid.device1800.config;

class EPCCoding
{	
	/**
	 * One row of a partition table. It is a non-static inner class, so each instance needs an
	 * enclosing EPCCoding, and with no setters its values stay as constructed.
	 */
	public class PartitionInfo
	{
		private int part1Digits;
		private int part1Bits;
		private int part2Digits;
		private int part2Bits;
		
		public PartitionInfo(int part1Digits, int part1Bits, int part2Digits, int part2Bits) 
		{
			super();
			this.part1Digits = part1Digits;
			this.part1Bits = part1Bits;
			this.part2Digits = part2Digits;
			this.part2Bits = part2Bits;
		}

		public int Part1Digits()
		{
			return this.part1Digits;
		}
		
		public int Part1Bits()
		{
			return this.part1Bits;
		}

		public int Part2Digits()
		{
			return this.part2Digits;
		}

		public int Part2Bits()
		{
			return this.part2Bits;
		}
	}
	
	static EPCCoding me = null;
	/**
	 * Creates the one instance on the first call and returns it after that, so the constructor and
	 * the table fill run only while me is null.
	 */
	public static EPCCoding Initial()
	{
		if (null == me)
		{
			me = new EPCCoding();
		}
		return me;
	}

	public static PartitionInfo[] SGTIN_PartitionTable;
	
	public static PartitionInfo[] SSCC_PartitionTable;
	
	public static PartitionInfo[] SGLN_PartitionTable;
	
	public static PartitionInfo[] GRAI_PartitionTable;
		
	public static PartitionInfo[] GIAI96_PartitionTable;
		
	public static PartitionInfo[] GIAI202_PartitionTable;

	public static PartitionInfo[] GSRN_PartitionTable;
	
	public static PartitionInfo[] GDTI_PartitionTable;
    
	
	// The tables hold inner-class instances, so they are filled on first Initial() call
	private EPCCoding()
	{    
		// In every table, row index 0 to 6 has part1Digits falling from 12 to 6 while part2Digits
		// rises by one per row. part1Bits plus part2Bits stays fixed within a table, for example
		// SGTIN 40+4 = 20+24 = 44 bits and 13 digits.
		SGTIN_PartitionTable = new PartitionInfo[]
		{
			new PartitionInfo(12, 40, 1, 4),
			new PartitionInfo(11, 37, 2, 7),
			new PartitionInfo(10, 34, 3, 10),
			new PartitionInfo(9, 30, 4, 14),
			new PartitionInfo(8, 27, 5, 17),
			new PartitionInfo(7, 24, 6, 20),
			new PartitionInfo(6, 20, 7, 24)
		};
		
		SSCC_PartitionTable = new PartitionInfo[]
		{
			new PartitionInfo(12, 40, 5, 18),
			new PartitionInfo(11, 37, 6, 21),
			new PartitionInfo(10, 34, 7, 24),
			new PartitionInfo(9, 30, 8, 28),
			new PartitionInfo(8, 27, 9, 31),
			new PartitionInfo(7, 24, 10, 34),
			new PartitionInfo(6, 20, 11, 38)
		};
		
		SGLN_PartitionTable = new PartitionInfo[]
		{
			new PartitionInfo(12, 40, 0, 1),
			new PartitionInfo(11, 37, 1, 4),
			new PartitionInfo(10, 34, 2, 7),
			new PartitionInfo(9, 30, 3, 11),
			new PartitionInfo(8, 27, 4, 14),
			new PartitionInfo(7, 24, 5, 17),
			new PartitionInfo(6, 20, 6, 21)
		};
		
		GRAI_PartitionTable = new PartitionInfo[]
		{
			new PartitionInfo(12, 40, 0, 4),
			new PartitionInfo(11, 37, 1, 7),
			new PartitionInfo(10, 34, 2, 10),
			new PartitionInfo(9, 30, 3, 14),
			new PartitionInfo(8, 27, 4, 17),
			new PartitionInfo(7, 24, 5, 20),
			new PartitionInfo(6, 20, 6, 24)
		};
			
		// GIAI96 rows sum to 82 bits (40+42) and GIAI202 rows to 188 bits (40+148).
		GIAI96_PartitionTable = new PartitionInfo[]
		{
			new PartitionInfo(12, 40, 13, 42),
			new PartitionInfo(11, 37, 14, 45),
			new PartitionInfo(10, 34, 15, 48),
			new PartitionInfo(9, 30, 16, 52),
			new PartitionInfo(8, 27, 17, 55),
			new PartitionInfo(7, 24, 18, 58),
			new PartitionInfo(6, 20, 19, 62)
		};
			
		GIAI202_PartitionTable = new PartitionInfo[]
		{
			new PartitionInfo(12, 40, 18, 148),
			new PartitionInfo(11, 37, 19, 151),
			new PartitionInfo(10, 34, 20, 154),
			new PartitionInfo(9, 30, 21, 158),
			new PartitionInfo(8, 27, 22, 161),
			new PartitionInfo(7, 24, 23, 164),
			new PartitionInfo(6, 20, 24, 168)
		};

		// Same rows as SSCC_PartitionTable, each summing to 58 bits and 17 digits.
		GSRN_PartitionTable = new PartitionInfo[]
		{
			new PartitionInfo(12, 40, 5, 18),
			new PartitionInfo(11, 37, 6, 21),
			new PartitionInfo(10, 34, 7, 24),
			new PartitionInfo(9, 30, 8, 28),
			new PartitionInfo(8, 27, 9, 31),
			new PartitionInfo(7, 24, 10, 34),
			new PartitionInfo(6, 20, 11, 38)
		};
		
		// Same rows as SGLN_PartitionTable, each summing to 41 bits and 12 digits.
		GDTI_PartitionTable = new PartitionInfo[]
		{
			new PartitionInfo(12, 40, 0, 1),
			new PartitionInfo(11, 37, 1, 4),
			new PartitionInfo(10, 34, 2, 7),
			new PartitionInfo(9, 30, 3, 11),
			new PartitionInfo(8, 27, 4, 14),
			new PartitionInfo(7, 24, 5, 17),
			new PartitionInfo(6, 20, 6, 21)
		};
	}
}
