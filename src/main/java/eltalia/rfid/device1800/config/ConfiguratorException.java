package eltalia.rfid.device1800.config;

/**
 * Thrown to indicate that the operation on Configurator has failed.
 *
 */
public class ConfiguratorException extends Exception {

	private static final long serialVersionUID = 2L;

	/**
	 * default constructor.
	 */
	public ConfiguratorException() {

	}

	/**
	 * Constructor with message.
	 * @param msg a message that describes the exception
	 */
	public ConfiguratorException(String msg) {
		super(msg);
	}

	/**
	 * Constructor with message and throwable.
	 * @param msg message
	 * @param e throwable
	 */
	public ConfiguratorException(String msg, Exception e) {
		// Keeps e as the cause so that its stack trace stays attached to this exception.
		super(msg, e);
	}

}
