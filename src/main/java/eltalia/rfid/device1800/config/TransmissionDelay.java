/*
 * Maps eight delay steps to the codes 0 through 7. valueOf(int) turns a code back into its step,
 * and any unknown code, including a negative one, falls back to Delay_0.
 */
package eltalia.rfid.device1800.config;

public enum TransmissionDelay {
	Delay_0(0),
	Delay_250ms(1),
	Delay_500ms(2),
	Delay_1sec(3),
	Delay_2sec(4),
	Delay_3sec(5),
	Delay_5sec(6),
	Delay_8sec(7);
	
	private final int value;
	TransmissionDelay(int value){
		this.value = value;
	}
	
	public int getValue()
	{
		return value;
	}
	public static TransmissionDelay valueOf (int value)
	{
		switch(value)
		{
		case 1:
			return Delay_250ms;
		case 2:
			return Delay_500ms;
		case 3:
			return Delay_1sec;
		case 4:
			return Delay_2sec;
		case 5:
			return Delay_3sec;
		case 6:
			return Delay_5sec;
		case 7:
			return Delay_8sec;
		default:
			return Delay_0;
		}
	}
}
