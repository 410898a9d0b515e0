/*
 * Holds one EPC filter's settings: whether it is enabled, the scheme, the filter type and method,
 * a filter value, a first-part value, and a second-part range with a maximum length.
 */
package eltalia.rfid.device1800.config;

public class EPCFilter
{
	public static final int None = 0;
    /**
     * Scheme codes run 44 to 59 in the same order as EPCEncodingScheme, with no code for 46;
     * SGTIN96's 48 equals 0x30.
     */
    public static final int GDTI96 = 44;
    public static final int GSRN96 = 45;
    public static final int USDoD96 = 47;
    public static final int SGTIN96 = 48;
    public static final int SSCC96 = 49;
    public static final int SGLN96 = 50;
    public static final int GRAI96 = 51;
    public static final int GIAI96 = 52;
    public static final int GID96 = 53;
    public static final int SGTIN198 = 54;
    public static final int GRAI170 = 55;
    public static final int GIAI202 = 56;
    public static final int SGLN195 = 57;
    public static final int GDTI113 = 58;
    public static final int ADI = 59;
    
	public boolean Enabled;
	public int Encoding;
	public EPCFilterType FilterType;
	public FilterMethod FilterMethod;
	public  int FilterValue;
	public int Part2MaxLength;
	public String Part2FromValue;
	public String Part2ToValue;
	public String Part1Value;
}
