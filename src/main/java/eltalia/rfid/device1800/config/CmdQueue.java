/*
 * Fixed-size circular FIFO: _rear marks the last stored slot and _front the last removed one, both
 * starting at -1, while _count alone decides full and empty.
 */
package eltalia.rfid.device1800.config;

class CmdQueue
{
	private Object[] _buffer;

	private int _front;
	private int _rear;
	private int _count;
	private int _maxBuffer;

	public CmdQueue(int maxBuffer) {

		_maxBuffer =  maxBuffer;
		_buffer = new Object[_maxBuffer];
		_rear = _front = -1;
		_count = 0;
	}

	public boolean Enqueue(Object item)
	{
		if (_count == _maxBuffer)
			return false;

		// Wraps around: with capacity 10, _rear 9 advances to 0.
		_rear = (_rear + 1) % _maxBuffer;
		_buffer[_rear] = item;

		_count++;

		return true;
	}

	public Object Dequeue()
	{
		if (_count == 0)
			return null;

		_front  = (_front + 1) % _maxBuffer;
		Object rtn = _buffer[_front];
		_count--;

		return rtn;
	}

	public boolean IsEmpty()
	{
		return (_count == 0) ? true : false;
	}

	public void Reset()
	{
		// Only indices and count are cleared; old slots are overwritten later.
		_rear = _front = -1;
		_count = 0;
	}


}
