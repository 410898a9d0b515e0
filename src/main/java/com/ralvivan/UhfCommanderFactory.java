/*
 * Builds and parses request and response frames for a tag reader on a serial line at 115200 baud,
 * returning tag identifiers as StUhf.UII values. UhfCommander owns a SerialDispatcher, registers a
 * timed executor for single reads and a forwarding executor for continuous reads, and installs
 * ResponsePicker to split incoming bytes into frames. CommandRequest lays out each outgoing frame
 * as header, length, sequence, command code, command word, payload and an additive checksum.
 * ResponsePicker resynchronises on the four-byte header, waits for the length the frame declares
 * and turns each complete frame into a CommandResponse, which checks the header and checksum
 * again. start() opens the dispatcher that readTag() and startContinuousInventory() send through.
 */
package com.ralvivan;

import com.ralvivan.support.openapi.StUhf;
import com.ralvivan.support.util.CommandExecutors.AbortableExecutor;
import com.ralvivan.support.util.CommandExecutors.ForwardingExecutor;
import com.ralvivan.support.util.CommandExecutors.TimedResponseExecutor;
import com.ralvivan.support.util.SerialDispatcher;
import com.ralvivan.support.util.SerialDispatcher.ByteUtils;
import com.ralvivan.support.util.SerialDispatcher.Constants2;
import com.ralvivan.support.util.SerialDispatcher.Logging.BytesLog;
import com.ralvivan.support.util.SerialDispatcher.RawCommand;
import com.ralvivan.support.util.SerialDispatcher.Response2;
import com.ralvivan.support.util.SerialDispatcher.ResponseParser;

import java.io.IOException;
import java.util.List;

public class UhfCommanderFactory {
	/**
	 * Eagerly created shared instance returned by getInstance(); the factory itself holds no other
	 * state.
	 */
	private static UhfCommanderFactory INSTANCE = new UhfCommanderFactory();

	public static final UhfCommanderFactory getInstance() {
		return INSTANCE;
	}

	private UhfCommanderFactory() {
	}

	
	private static class InstanceHolder {

		private static class UhfCommander  {

			/**
			 * Each commander has one dispatcher, bound to a fixed serial device at 115200 baud;
			 * the constructor registers the executors and the parser on it.
			 */
			private final SerialDispatcher<CtCommand, RtCommand, CommandResponse> reader = SerialDispatcher.create(
					"/dev/ttyMSM2", 115200);

			private final ResponsePicker responsePicker = new ResponsePicker();

			/**
			 * Both read commands send request code 0x41 and expect Rt1 responses; they are keyed
			 * by distinct CtCommand constants so that each gets its own executor.
			 */
			public UhfCommander() {
				reader.registerExecutor(CtCommand.Ct1读取标签指令, new ReadTagTask(CtCommand.Ct1读取标签指令, RtCommand.Rt1读取标签指令));
				reader.registerExecutor(CtCommand.Ct1连续读取标签指令, new WriteConfigTask(CtCommand.Ct1连续读取标签指令, RtCommand.Rt1读取标签指令));
				reader.setResponseParser(responsePicker);
			}

			/**
			 * Opens the dispatcher; when opening throws IOException, it prints the stack trace and
			 * returns false.
			 */
			public synchronized boolean start() {
				try {
					reader.open();
					return true;
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
			}

			public synchronized void stop() {
				reader.stop();
			}

			/**
			 * Sends one read request whose payload is the time limit and returns the identifier
			 * built from the response payload. It returns null when there is no response or an
			 * IOException occurs, and throws IllegalArgumentException for a time above the task's
			 * own timeout.
			 */
			public synchronized StUhf.UII readTag(int operationTimeMillis) {
				final ReadTagTask task = (ReadTagTask) reader.getExecutor(CtCommand.Ct1读取标签指令);
				final long timeout = operationTimeMillis;
				try {
					final long maxtimeout = task.getTimeoutMs();
					// The task built in the constructor uses 4000 ms, so any accepted value also
					// fits the two-byte field; for example, 1500 ms is sent as 0x05 0xDC.
					if (timeout > maxtimeout) {
						throw new IllegalArgumentException("the timeout is too long to work");
					}
					final CommandResponse cr = (CommandResponse) task.execute(
							ByteUtils.longToBytesBigEndian(timeout, 2));
					if (cr == null)
						return null;
					return StUhf.UII.getNewInstanceByBytes(cr.getPayload(), 0);
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
			}

			/**
			 * Installs a listener that turns each response frame into a single-tag result for l,
			 * then sends the request with the duration as two big-endian bytes. Unlike readTag(),
			 * this path checks no range, and an IOException is only printed.
			 */
			public synchronized void startContinuousInventory(final int operationTimeMillis,
					final StUhf.InterrogatorModelE.UmeOnContinousInventory l) {
				final WriteConfigTask task = (WriteConfigTask) reader.getExecutor(CtCommand.Ct1连续读取标签指令);
				try {

					// The listener is installed before transmitting, so a response that arrives
					// right after the send already has a receiver.
					task.setDataConnection(new ForwardingExecutor.ResponseListener<CommandResponse>() {
						@Override
						protected void onResponse(CommandResponse r) {
							l.onNewUiiReceived(StUhf._StUhf_._InterrogatorModelE_.newUmeInventorySingleTagResult(
									StUhf.UII.getNewInstanceByBytes(r.getPayload(), 0), null, 0, 0));
						}
					});
					task.transmit(
							ByteUtils.longToBytesBigEndian(operationTimeMillis, 2));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			/**
			 * Request codes. Several constants share 0x41, 0x46 or 0x47, so the code alone does not tell
			 * those commands apart.
			 */
			private static enum CtCommand {
				/**
				 * 读取标签
				 */
				Ct1读取标签指令((byte) 0x41),
				/**
				 * 连续读取标签：与读取标签同码，结果逐个交给监听器
				 */
				Ct1连续读取标签指令((byte) 0x41),
				/**
				 * 设备心跳
				 */
				Ct2设备心跳指令((byte) 0x42),
				/**
				 * 修改阅读器配置参数
				 */
				Ct3修改阅读器配置参数指令((byte) 0x43),
				/**
				 * 读取阅读器配置参数
				 */
				Ct4读取阅读器配置参数指令((byte) 0x44),
				/**
				 * 设置增益及蜂鸣器
				 */
				Ct5设置增益及蜂鸣器指令((byte) 0x45),
				/**
				 * 设置阅读器网络参数
				 */
				Ct6设置阅读器网络参数指令((byte) 0x46),
				/**
				 * 设置阅读器端口0配置参数
				 */
				Ct7设置阅读器端口0配置参数((byte) 0x46),
				/**
				 * 设置阅读器端口1配置参数
				 */
				Ct8设置阅读器端口1配置参数((byte) 0x46),
				/**
				 * 设置阅读器端口2配置参数
				 */
				Ct9设置阅读器端口2配置参数((byte) 0x46),
				/**
				 * 设置阅读器端口3配置参数
				 */
				Ct10设置阅读器端口3配置参数((byte) 0x46),
				/**
				 * 设置设备恢复预设值指令
				 */
				Ct11设置设备恢复预设值指令((byte) 0x46),
				/**
				 * 读取阅读器网络参数
				 */
				Ct12读取阅读器网络参数指令((byte) 0x47),
				/**
				 * 读取阅读器端口0参数
				 */
				Ct13读取阅读器端口0参数指令((byte) 0x47),
				/**
				 * 读取阅读器端口1参数
				 */
				Ct14读取阅读器端口1参数指令((byte) 0x47),
				/**
				 * 读取阅读器端口2参数
				 */
				Ct15读取阅读器端口2参数指令((byte) 0x47),
				/**
				 * 读取阅读器端口3参数
				 */
				Ct16读取阅读器端口3参数指令((byte) 0x47),
				/**
				 * 声光标签批量设置参数1
				 */
				Ct17声光标签批量设置参数1指令((byte) 0x48),
				/**
				 * 声光标签批量设置参数2
				 */
				Ct18声光标签批量设置参数2指令((byte) 0x49),
				/**
				 * 可读写标签写数据
				 */
				Ct19可读写标签写数据指令((byte) 0x4A),
				/**
				 * 可读写标签读数据
				 */
				Ct20可读写标签读数据指令((byte) 0x4b),
				/**
				 * 标签防拆复位
				 */
				Ct20标签防拆复位指令((byte) 0x4c),
				/**
				 * 更改验证密钥1
				 */
				Ct21更改验证密钥1指令((byte) 0x4d),
				/**
				 * 更改验证密钥2
				 */
				Ct22更改验证密钥2指令((byte) 0x4e),
				/**
				 * 更改验证密钥3
				 */
				Ct23更改验证密钥3指令((byte) 0x4f),
				/**
				 * 读设备版本号
				 */
				Ct24读设备版本号指令((byte) 0x50),
				/**
				 * 读设备备注
				 */
				Ct25读设备备注指令(((byte) 0x51)),
				/**
				 * 写设备备注
				 */
				Ct26写设备备注指令(((byte) 0x52)),
				/**
				 * 标签休眠
				 */
				Ct27标签休眠指令(((byte) 0x53)),
				/**
				 * 标签参数设置(仅供参考)
				 */
				Ct28标签参数设置指令_仅供参考(((byte) 0x54)),
				/**
				 * 激活休眠全部标签
				 */
				Ct29激活休眠全部标签指令(((byte) 0x55)),

				/**
				 * 温度标签温度记录操作
				 */
				Ct30温度标签温度记录操作指令(((byte) 0x56)),
				/**
				 * 读取温度标签记录时间
				 */
				Ct31读取温度标签记录时间指令(((byte) 0x57)),
				/**
				 * 读取温度标签温度记录
				 */
				Ct32读取温度标签温度记录指令(((byte) 0x58)),

				Ct33温度标签温度校准指令(((byte) 0x59)),

				/**
				 * 设备复位指令
				 * 
				 */
				Ct34设备复位指令(((byte) 0x61)),

				/**
				 * 设备数据传输类型设置指令
				 */
				Ct35设备数据传输类型设置指令(((byte) 0x62)),

				/**
				 * 设备数据传输类型读取指令
				 */
				Ct36设备数据传输类型读取指令(((byte) 0x63)),

				/**
				 * 设备数据接收地址与频道设置指令
				 */
				Ct37设备数据接收地址与频道设置指令(((byte) 0x66)),

				/**
				 * 继电器设置设备修改继电器状态配置指令
				 */
				Ct38继电器设置指令(((byte) 0x69));

				/**
				 * Byte written into the frame's command slot by CommandRequest.toBytes(); the enum
				 * constant itself is never sent.
				 */
				private final byte code;

				CtCommand(byte code) {
					this.code = code;
				}

				public byte getCode() {
					return code;
				}
			}

			/**
			 * Response codes as they appear at frame offset 8; duplicates at 0x46 and 0x47 are
			 * resolved by fromCode().
			 */
			private static enum RtCommand {
				/**
				 * 读取标签
				 */
				Rt1读取标签指令((byte) 0x41),
				/**
				 * 设备心跳
				 */
				Rt2设备心跳指令((byte) 0x42),
				/**
				 * 修改阅读器配置参数
				 */
				Rt3修改阅读器配置参数指令((byte) 0x43),
				/**
				 * 读取阅读器配置参数
				 */
				Rt4读取阅读器配置参数指令((byte) 0x44),
				/**
				 * 设置增益及蜂鸣器
				 */
				Rt5设置增益及蜂鸣器指令((byte) 0x45),
				/**
				 * 设置阅读器网络参数
				 */
				Rt6设置阅读器网络参数指令((byte) 0x46),
				/**
				 * 设置阅读器端口0配置参数
				 */
				Rt7设置阅读器端口0配置参数((byte) 0x46),
				/**
				 * 设置阅读器端口1配置参数
				 */
				Rt8设置阅读器端口1配置参数((byte) 0x46),
				/**
				 * 设置阅读器端口2配置参数
				 */
				Rt9设置阅读器端口2配置参数((byte) 0x46),
				/**
				 * 设置阅读器端口3配置参数
				 */
				Rt10设置阅读器端口3配置参数((byte) 0x46),
				/**
				 * 设置设备恢复预设值指令
				 */
				Rt11设置设备恢复预设值指令((byte) 0x46),
				/**
				 * 读取阅读器网络参数
				 */
				Rt12读取阅读器网络参数指令((byte) 0x47),
				/**
				 * 读取阅读器端口0参数
				 */
				Rt13读取阅读器端口0参数指令((byte) 0x47),
				/**
				 * 读取阅读器端口1参数
				 */
				Rt14读取阅读器端口1参数指令((byte) 0x47),
				/**
				 * 读取阅读器端口2参数
				 */
				Rt15读取阅读器端口2参数指令((byte) 0x47),
				/**
				 * 读取阅读器端口3参数
				 */
				Rt16读取阅读器端口3参数指令((byte) 0x47),
				/**
				 * 声光标签批量设置参数1
				 */
				Rt17声光标签批量设置参数1指令((byte) 0x48),
				/**
				 * 声光标签批量设置参数2
				 */
				Rt18声光标签批量设置参数2指令((byte) 0x49),
				/**
				 * 可读写标签写数据
				 */
				Rt19可读写标签写数据指令((byte) 0x4A),
				/**
				 * 可读写标签读数据
				 */
				Rt20可读写标签读数据指令((byte) 0x4b),
				/**
				 * 标签防拆复位
				 */
				Rt20标签防拆复位指令((byte) 0x4c),
				/**
				 * 更改验证密钥1
				 */
				Rt21更改验证密钥1指令((byte) 0x4d),
				/**
				 * 更改验证密钥2
				 */
				Rt22更改验证密钥2指令((byte) 0x4e),
				/**
				 * 更改验证密钥3
				 */
				Rt23更改验证密钥3指令((byte) 0x4f),
				/**
				 * 读设备版本号
				 */
				Rt24读设备版本号指令((byte) 0x50),
				/**
				 * 读设备备注
				 */
				Rt25读设备备注指令(((byte) 0x51)),
				/**
				 * 写设备备注
				 */
				Rt26写设备备注指令(((byte) 0x52)),
				/**
				 * 标签休眠
				 */
				Rt27标签休眠指令(((byte) 0x53)),
				/**
				 * 标签参数设置(仅供参考)
				 */
				Rt28标签参数设置指令_仅供参考(((byte) 0x54)),
				/**
				 * 激活休眠全部标签
				 */
				Rt29激活休眠全部标签指令(((byte) 0x55)),

				/**
				 * 温度标签温度记录操作
				 */
				Rt30温度标签温度记录操作指令(((byte) 0x56)),
				/**
				 * 读取温度标签记录时间
				 */
				Rt31读取温度标签记录时间指令(((byte) 0x57)),
				/**
				 * 读取温度标签温度记录
				 */
				Rt32读取温度标签温度记录指令(((byte) 0x58)),

				Rt33温度标签温度校准指令(((byte) 0x59)),

				/**
				 * 设备复位指令
				 * 
				 */
				Rt34设备复位指令(((byte) 0x61)),

				/**
				 * 设备数据传输类型设置指令应答帧
				 */
				Rt35设备数据传输类型设置指令(((byte) 0x62)),

				/**
				 * 设备数据传输类型读取指令
				 */
				Rt36设备数据传输类型读取指令(((byte) 0x63)),

				/**
				 * 设备数据接收地址与频道设置指令
				 */
				Rt37设备数据接收地址与频道设置指令(((byte) 0x66)),

				/**
				 * 继电器设置设备修改继电器状态配置指令
				 */
				Rt38继电器设置指令(((byte) 0x69));

				private final byte code;

				RtCommand(byte code) {
					this.code = code;
				}

				public byte getCode() {
					return code;
				}

				/**
				 * Returns the first constant in declaration order that has the code, so 0x46
				 * always gives Rt6 and 0x47 gives Rt12. An unknown code returns null, which
				 * CommandResponse then stores as its command.
				 */
				public static final RtCommand fromCode(byte code) {
					for (RtCommand c : values()) {
						if (c.getCode() == code)
							return c;
					}
					return null;
				}
			}

			/**
			 * Request-and-response executor for one read; it cannot be aborted and accepts the
			 * given response types, and the shorter constructor fixes its timeout at 4000 ms.
			 */
			private static final class ReadTagTask extends TimedResponseExecutor {

				public ReadTagTask(CtCommand ctCommand, RtCommand... rtCommands) {
					super(4000L, AbortableExecutor.AbortMode.Unabort, AbortableExecutor.AbortPolicy.Unabortable,
							rtCommands);
					this.request = new CommandRequest(ctCommand);
				}

				public ReadTagTask(long timeoutMs, CtCommand ctCommand, RtCommand... rtCommands) {
					super(timeoutMs, AbortableExecutor.AbortMode.Unabort, AbortableExecutor.AbortPolicy.Unabortable,
							rtCommands);
					this.request = new CommandRequest(ctCommand);
				}

				CommandRequest request;

				/**
				 * The parameter must be a byte[] payload; anything else fails with
				 * ClassCastException.
				 */
				@Override
				protected byte[] buildRequest(Object param) {
					return this.encode((byte[]) param);
				}

				/**
				 * Only the payload changes here: the sequence and command word are passed back
				 * unchanged, so they keep their initial zero values in every frame this task
				 * builds.
				 */
				protected byte[] encode(byte[] dataBytes) {
					request.setRequest(request.sequence, request.commandByte, dataBytes);
					return request.toBytes();
				}

				protected CommandResponse passThrough(CommandResponse response) {
					return response;
				}

				/**
				 * Casts to CommandResponse, the only type ResponsePicker produces, and returns it
				 * unchanged to the caller of execute().
				 */
				@Override
				protected Object parseResponse(Response2 response) {
					return passThrough((CommandResponse) response);
				}

			}

			/**
			 * Executor for continuous reads that returns at once: transmit() sends the frame and
			 * returns null, and responses reach the listener installed through
			 * setDataConnection().
			 */
			private static final class WriteConfigTask
					extends ForwardingExecutor<RtCommand, CommandResponse, byte[], Constants2> {

				public WriteConfigTask(CtCommand command, RtCommand... rtCommands) {
					super(rtCommands);
					request = new CommandRequest(command);
				}

				CommandRequest request;

				@Override
				public Constants2 transmit(byte[] data) throws IOException {
					this.open();
					request.setRequest(request.sequence, request.commandByte, data);
					this.sendBytes(request.toBytes());
					return null;
				}
			}

			/**
			 * Splits the dispatcher's receive buffer into frames, removing consumed and discarded
			 * bytes so that any leftover bytes wait for the next call.
			 */
			private static final class ResponsePicker extends ResponseParser<CommandResponse> {
				private static final String TAG = "UhfModelD0Abstract.CommonCommander.ResponsePicker";

				@Override
				public void parse(List<Byte> buffer, List<CommandResponse> output) {

					BytesLog.logError(TAG, "当前缓冲区字节：", buffer);
					while (true) {
						// Fewer bytes than the 11-byte minimum frame cannot be judged, so parsing
						// stops until more bytes arrive.
						if (buffer.size() < FrameUtil.MIN_FRAME_LENGTH)
							break;

						// Resynchronisation: drop the first byte when the header does not match,
						// then search again.
						if (buffer.get(0) != FrameUtil.FRAME_HEADER[0]) {
							buffer.subList(0, 1).clear();
							continue;
						}

						if (buffer.get(1) != FrameUtil.FRAME_HEADER[1]) {
							buffer.subList(0, 1).clear();
							continue;
						}

						if (buffer.get(2) != FrameUtil.FRAME_HEADER[2]) {
							buffer.subList(0, 1).clear();
							continue;
						}

						if (buffer.get(3) != FrameUtil.FRAME_HEADER[3]) {
							buffer.subList(0, 1).clear();
							continue;
						}

						// The length field counts every byte after the header, so four is added
						// for the header; a 2-byte payload gives a length field of 9 and a 13-byte
						// frame.
						final int frameLength = ((int) ByteUtils.toLongBigEndian(buffer.get(4), buffer.get(5)))
								+ Integer.BYTES;

						// incomplete frame: wait for more bytes
						if (buffer.size() < frameLength)
							break;

						// The frame leaves the buffer before it is decoded, so a frame that fails
						// validation is dropped rather than parsed again. For example, a zero
						// length field removes only the four header bytes, which CommandResponse
						// rejects as too short.
						final byte[] frameBytes = ByteUtils.sublist(buffer, 0, frameLength);
						buffer.subList(0, frameLength).clear();
						try {
							output.add(new CommandResponse(frameBytes));
							BytesLog.logError(TAG, "成帧：", frameBytes);
						} catch (RuntimeException e) {
							e.printStackTrace();
							BytesLog.logError(TAG, "舍弃一个异常的帧：", frameBytes);
						}
					}
				}

			}

			/**
			 * Builder for outgoing frames, bound to one CtCommand; the payload is empty until
			 * setRequest() supplies one.
			 */
			private static final class CommandRequest extends RawCommand {
				private short sequence;
				private byte commandByte;
				private byte[] payload = new byte[0];

				private final CtCommand command;

				public CommandRequest(CtCommand command) {
					this.command = command;
				}

				/**
				 * Copies the payload so that later changes to the caller's array cannot alter the
				 * frame; null is rejected.
				 */
				public void setRequest(short sequence, byte commandByte, byte[] payloads) {
					if (payloads == null)
						throw new IllegalArgumentException();

					this.sequence = sequence;
					this.commandByte = commandByte;
					this.payload = payloads.clone();
				}

				/**
				 * The length field is the payload length plus 7 and, like the sequence, is written
				 * big-endian; a 2-byte payload therefore gives a 13-byte frame.
				 */
				@Override
				public byte[] toBytes() {
					byte[] t = ByteUtils.newMapperBuilder().append(FrameUtil.FRAME_HEADER)
							// follows 长度
							.append(ByteUtils.toBytesBigEndian(payload.length + 7, 2))
							.append(ByteUtils.toBytesBigEndian(sequence, 2))
							// follows 指令
							.append(command.getCode())
							// follows 计令字
							.append(commandByte)
							// follows 数据
							.append(payload)
							// follows checksum
							.append(new byte[1]).build();
					// The checksum slot is still zero when the bytes are summed, so including it
					// leaves the sum of all earlier bytes, which is the same value
					// hasValidChecksum() compares on receipt.
					t[t.length - 1] = FrameUtil.checksum(t, 0, t.length);
					return t;
				}

			}

			/**
			 * Immutable, validated view of a received frame; construction throws for null, short,
			 * wrong-header or bad-checksum input, and ResponsePicker catches these exceptions.
			 */
			private static final class CommandResponse extends Response2 {
				/**
				 * Returns the decoded RtCommand, which is null for a code that fromCode() does not
				 * know.
				 */
				@Override
				public Object getType() {
					return getCommand();
				}

				public CommandResponse(byte[] responseBytes) {
					if (responseBytes == null)
						throw new NullPointerException();
					if (responseBytes.length < FrameUtil.MIN_FRAME_LENGTH)
						throw new IllegalArgumentException();
					if (!FrameUtil.hasValidHeader(responseBytes))
						throw new IllegalArgumentException();
					if (!FrameUtil.hasValidChecksum(responseBytes))
						throw new IllegalArgumentException();

					// Bytes 6 and 7 are swapped before the big-endian conversion, so the sequence
					// is read little-endian: 0x34 0x12 gives 0x1234.
					sequence = (short) ByteUtils
							.toLongBigEndian(ByteUtils.reverse(ByteUtils.copyRange(
									responseBytes,
									FrameUtil.FRAME_HEADER.length + Short.BYTES,
									FrameUtil.FRAME_HEADER.length + Short.BYTES + Short.BYTES)));
					command = RtCommand.fromCode(responseBytes[FrameUtil.FRAME_HEADER.length + Short.BYTES + Short.BYTES]);
					// Status is at offset 9 and the payload runs from offset 10 up to, but not
					// including, the checksum; an 11-byte frame yields an empty payload.
					status = responseBytes[FrameUtil.FRAME_HEADER.length + Short.BYTES + Short.BYTES + Byte.BYTES];
					payload = ByteUtils.copyRange(
							responseBytes,
							FrameUtil.FRAME_HEADER.length + Short.BYTES + Short.BYTES + Byte.BYTES
									+ Byte.BYTES,
							responseBytes.length - 1);
				}

				private final RtCommand command;
				private final short sequence;
				private final byte status;
				private final byte[] payload;

				public RtCommand getCommand() {
					return command;
				}

				public short getSequence() {
					return sequence;
				}

				/**
				 * 0:成功。 其他:错误信息
				 */
				public short getStatus() {
					// The byte is sign-extended, so status bytes 0x80 to 0xFF come back as
					// negative values.
					return status;
				}

				/**
				 * 数据容许为空
				 */
				public byte[] getPayload() {
					// Returns a copy, so callers cannot change the stored payload.
					return payload.clone();
				}

			}

			/**
			 * Frame constants and checks shared by request building and response validation.
			 */
			private static final class FrameUtil {

				public static final byte[] FRAME_HEADER = { 0x02, 0x03, 0x04, 0x05 };

				/**
				 * 4 header bytes + 2 length + 2 sequence + command + status or command word +
				 * checksum = 11 bytes, which is a frame with an empty payload.
				 */
				public static final int MIN_FRAME_LENGTH = FRAME_HEADER.length + Short.BYTES + Short.BYTES
						+ Byte.BYTES + Byte.BYTES + Byte.BYTES;

				/**
				 * Adds bytes from offset up to endIndex (exclusive) with byte wraparound, that is
				 * modulo 256, so bytes summing to 0x1F3 give 0xF3.
				 */
				private static byte checksum(byte[] src, int offset, int endIndex) {
					if (src == null)
						throw new IllegalArgumentException();
					if (src.length < endIndex)
						throw new IllegalArgumentException();
					byte sum = (byte) 0;
					for (int i = offset; i < endIndex; ++i) {
						sum += src[i];
					}
					return sum;
				}

				/**
				 * Needs at least four bytes; CommandResponse checks the minimum length before
				 * calling it.
				 */
				private static boolean hasValidHeader(byte[] responseBytes) {
					if (responseBytes[0] != FRAME_HEADER[0])
						return false;
					if (responseBytes[1] != FRAME_HEADER[1])
						return false;
					if (responseBytes[2] != FRAME_HEADER[2])
						return false;
					if (responseBytes[3] != FRAME_HEADER[3])
						return false;
					return true;
				}

				/**
				 * The last byte must equal the sum of all bytes before it.
				 */
				private static boolean hasValidChecksum(byte[] responseBytes) {
					return (responseBytes[responseBytes.length - 1] == checksum(responseBytes, 0,
							responseBytes.length - 1));
				}
			}

		}

	}
}
