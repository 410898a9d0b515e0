/*
 * Drives a UHF tag reader module over one serial connection and exposes it as a process-wide
 * interrogator singleton. The constructor maps each request command to a SendCommand bound to the
 * shared transport and to the response commands it expects; UhfModelCImpl holds the same map and
 * transport and does the real work, while the outer synchronized methods only delegate to it.
 * Simple settings follow a send, wait up to 3000 ms for a reply, check the status byte pattern.
 * Tag operations attach an EventDispatcher that parses streamed frames into begin, inventory,
 * tag-access, active and end events for a CommandCallback, which feeds results to a channel the
 * calling thread reads with timeouts. init must succeed before any command is sent, and uninit
 * releases the port again.
 */
package com.ralvivan;

import android.os.SystemClock;

import com.ralvivan.ChannelFactory.Channel1;
import com.ralvivan.ChannelFactory.Channel1.Reader1;
import com.ralvivan.ChannelFactory.Channel1.Writer1;
import com.ralvivan.HikFrameProtocol.CommandExchange;
import com.ralvivan.HikFrameProtocol.CommandExchange.ResponseHandler;
import com.ralvivan.HikFrameProtocol.Frame.Payload;
import com.ralvivan.HikFrameProtocol.RequestFrame.RequestCommand;
import com.ralvivan.HikFrameProtocol.ResponseFrame;
import com.ralvivan.HikFrameProtocol.ResponseFrame.ResponseCommand;
import com.ralvivan.HikFrameProtocol.SendCommand;
import com.ralvivan.HikFrameProtocol.SerialConnection;
import com.ralvivan.support.openapi.StUhf;
import com.ralvivan.support.openapi.StUhf.AccessPassword;
import com.ralvivan.support.openapi.StUhf.Bank;
import com.ralvivan.support.openapi.StUhf.InterrogatorModel;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelC;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelC.UmcAntennaParam;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelC.UmcAntennaParamResult;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelC.UmcLockParamter;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelC.UmcMask;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelC.UmcMaskResult;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelC.UmcOnNewUiiInventoried;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelC.UmcSession;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelC.UmcSingluationAlgorithm;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelC.UmcTidUserReadResult;
import com.ralvivan.support.openapi.StUhf.InterrogatorModelC.UmcTidUserReadResultLisener;
import com.ralvivan.support.openapi.StUhf.KillPassword;
import com.ralvivan.support.openapi.StUhf.Password;
import com.ralvivan.support.openapi.StUhf.Result.GetAccessPasswordResult;
import com.ralvivan.support.openapi.StUhf.Result.GetKillPasswordResult;
import com.ralvivan.support.openapi.StUhf.Result.KillResult;
import com.ralvivan.support.openapi.StUhf.Result.LockResult;
import com.ralvivan.support.openapi.StUhf.Result.ReadResult;
import com.ralvivan.support.openapi.StUhf.Result.SetAccessPasswordResult;
import com.ralvivan.support.openapi.StUhf.Result.SetKillPasswordResult;
import com.ralvivan.support.openapi.StUhf.Result.WriteResult;
import com.ralvivan.support.openapi.StUhf.UII;
import com.ralvivan.support.util.ByteArrays.Builders;
import com.ralvivan.support.util.ByteArrays.Builders.ByteBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MaskEncoder extends AbstractInterrogator {
	/**
	 * One connection object shared by every SendCommand in commandMap and by modelC; init opens it
	 * and uninit closes it, so commands only reach the module between those two calls.
	 */
	private SerialConnection transport = SerialConnection.createDescriptor();
	/**
	 * Field initializers run before the constructor body, so modelC is built while this map is
	 * still empty; it keeps the same map reference, which is why the entries the constructor adds
	 * afterwards are visible to it.
	 */
	private EnumMap<RequestCommand, SendCommand> commandMap = new EnumMap<RequestCommand, SendCommand>(
			RequestCommand.class);
	/**
	 * Created during field initialization with the same transport and map as the outer object, so
	 * both sides issue commands through identical SendCommand instances.
	 */
	private final UhfModelCImpl modelC = new UhfModelCImpl(transport,
			commandMap);

	/**
	 * Log tag used by nearly every debug and info call inside UhfModelCImpl.
	 */
	private static final String TAG = "iq";
	/**
	 * Singleton slot read and written only inside the two static synchronized factory methods,
	 * which lock on the class object.
	 */
	private static MaskEncoder instance = null;

	/**
	 * Registers one SendCommand per request kind. The response commands listed for each entry are
	 * the reply kinds that command is built to accept; the five entries built with no response
	 * command (Cancel, Pause, Resume, ResetBl, RegisterWrite) are the ones modelC sends without a
	 * following waitReply. Each value is an empty anonymous subclass of SendCommand.
	 */
	protected MaskEncoder() {
		commandMap.put(RequestCommand.Cancel, new SendCommand(transport,
				RequestCommand.Cancel) {
		});
		commandMap.put(RequestCommand.Reset, new SendCommand(transport,
				RequestCommand.Reset, ResponseCommand.Reset) {
		});
		commandMap.put(RequestCommand.Abort, new SendCommand(transport,
				RequestCommand.Abort, ResponseCommand.Abort) {
		});
		commandMap.put(RequestCommand.Pause, new SendCommand(transport,
				RequestCommand.Pause) {
		});
		commandMap.put(RequestCommand.Resume, new SendCommand(transport,
				RequestCommand.Resume) {
		});
		commandMap.put(RequestCommand.GetSn, new SendCommand(transport,
				RequestCommand.GetSn, ResponseCommand.GetSn) {
		});
		commandMap.put(RequestCommand.ResetBl, new SendCommand(transport,
				RequestCommand.ResetBl) {
		});
		// Inventory is the one tag command that expects CommandActive instead of L8k6cTagAccess,
		// matching a callback that only reacts to inventory and end events.
		commandMap.put(
				RequestCommand.L8k6cInventory,
				new SendCommand(transport, RequestCommand.L8k6cInventory,
						ResponseCommand.CommandBegin,
						ResponseCommand.L8k6cInventory,
						ResponseCommand.CommandActive,
						ResponseCommand.CommandEnd) {
				});
		// Every tag access command from here on (read, write, kill, lock, get and set password,
		// TID and user read) expects the same four reply kinds, which are the frame kinds
		// EventDispatcher turns into callback events.
		commandMap.put(RequestCommand.L8k6cTagRead, new SendCommand(transport,
				RequestCommand.L8k6cTagRead, ResponseCommand.CommandBegin,
				ResponseCommand.L8k6cInventory, ResponseCommand.L8k6cTagAccess,
				ResponseCommand.CommandEnd) {
		});
		commandMap.put(RequestCommand.L8k6cTagWrite,
				new SendCommand(transport, RequestCommand.L8k6cTagWrite,
						ResponseCommand.CommandBegin,
						ResponseCommand.L8k6cInventory,
						ResponseCommand.L8k6cTagAccess,
						ResponseCommand.CommandEnd) {
				});
		commandMap.put(RequestCommand.L8k6cTagKill, new SendCommand(transport,
				RequestCommand.L8k6cTagKill, ResponseCommand.CommandBegin,
				ResponseCommand.L8k6cInventory, ResponseCommand.L8k6cTagAccess,
				ResponseCommand.CommandEnd) {
		});
		commandMap.put(RequestCommand.L8k6cTagLock, new SendCommand(transport,
				RequestCommand.L8k6cTagLock, ResponseCommand.CommandBegin,
				ResponseCommand.L8k6cInventory, ResponseCommand.L8k6cTagAccess,
				ResponseCommand.CommandEnd) {
		});
		commandMap.put(RequestCommand.L8k6cTagGetPassword, new SendCommand(
				transport, RequestCommand.L8k6cTagGetPassword,
				ResponseCommand.CommandBegin, ResponseCommand.L8k6cInventory,
				ResponseCommand.L8k6cTagAccess, ResponseCommand.CommandEnd) {
		});
		commandMap.put(RequestCommand.L8k6cTagSetPassword, new SendCommand(
				transport, RequestCommand.L8k6cTagSetPassword,
				ResponseCommand.CommandBegin, ResponseCommand.L8k6cInventory,
				ResponseCommand.L8k6cTagAccess, ResponseCommand.CommandEnd) {
		});
		commandMap.put(
				RequestCommand.SetAntennaParam,
				new SendCommand(transport, RequestCommand.SetAntennaParam,
						ResponseCommand.SetAntennaParam) {
				});
		commandMap.put(
				RequestCommand.GetAntennaParam,
				new SendCommand(transport, RequestCommand.GetAntennaParam,
						ResponseCommand.GetAntennaParam) {
				});
		commandMap.put(
				RequestCommand.SetAntennaStatus,
				new SendCommand(transport, RequestCommand.SetAntennaStatus,
						ResponseCommand.SetAntennaStatus) {
				});
		commandMap.put(
				RequestCommand.GetAntennaStatus,
				new SendCommand(transport, RequestCommand.GetAntennaStatus,
						ResponseCommand.GetAntennaStatus) {
				});
		commandMap.put(RequestCommand.GetSwr, new SendCommand(transport,
				RequestCommand.GetSwr, ResponseCommand.Swr) {
		});
		commandMap.put(
				RequestCommand.GetLinkProfile,
				new SendCommand(transport, RequestCommand.GetLinkProfile,
						ResponseCommand.GetLinkProfile) {
				});
		commandMap.put(
				RequestCommand.SetLinkProfile,
				new SendCommand(transport, RequestCommand.SetLinkProfile,
						ResponseCommand.SetLinkProfile) {
				});
		commandMap.put(
				RequestCommand.SetGroupSession,
				new SendCommand(transport, RequestCommand.SetGroupSession,
						ResponseCommand.SetGroupSession) {
				});
		commandMap.put(
				RequestCommand.GetGroupSession,
				new SendCommand(transport, RequestCommand.GetGroupSession,
						ResponseCommand.GetGroupSession) {
				});
		commandMap.put(
				RequestCommand.SetSingulationAlgorithm,
				new SendCommand(transport,
						RequestCommand.SetSingulationAlgorithm,
						ResponseCommand.SetSingulationAlgorithm) {
				});
		commandMap.put(
				RequestCommand.GetSingulationAlgorithm,
				new SendCommand(transport,
						RequestCommand.GetSingulationAlgorithm,
						ResponseCommand.GetSingulationAlgorithm) {
				});
		commandMap.put(
				RequestCommand.L18k6cTagTiduserRead,
				new SendCommand(transport, RequestCommand.L18k6cTagTiduserRead,
						ResponseCommand.CommandBegin,
						ResponseCommand.L8k6cInventory,
						ResponseCommand.L8k6cTagAccess,
						ResponseCommand.CommandEnd) {
				});
		commandMap.put(RequestCommand.RegisterWrite, new SendCommand(transport,
				RequestCommand.RegisterWrite) {
		});
		commandMap.put(RequestCommand.RegisterRead, new SendCommand(transport,
				RequestCommand.RegisterRead, ResponseCommand.RegisterRead) {
		});
		// Enabling and disabling the mask are two distinct requests that share the single SetMask
		// reply kind; both results are judged only by the first payload byte through AckResult.
		commandMap.put(
				RequestCommand.SetMaskEnable,
				new SendCommand(transport, RequestCommand.SetMaskEnable,
						ResponseCommand.SetMask) {
				});
		commandMap.put(
				RequestCommand.SetMaskDisable,
				new SendCommand(transport, RequestCommand.SetMaskDisable,
						ResponseCommand.SetMask) {
				});
		commandMap.put(
				RequestCommand.GetMaskSetting,
				new SendCommand(transport, RequestCommand.GetMaskSetting,
						ResponseCommand.GetMaskSetting) {
				});

		// 设备仅用到如下功能
		this.mSupportedFunctions
				.add(StUhf.Function.GetAccessPasswordFromSingleTag);
		// mSupportedFunctions is inherited from AbstractInterrogator; the set built here is the
		// full list of functions this interrogator advertises, and DisableMaskSettings is the only
		// mask-related entry in it.
		this.mSupportedFunctions
				.add(StUhf.Function.GetKillPasswordFromSingleTag);
		this.mSupportedFunctions.add(StUhf.Function.InventorySingleStep);
		this.mSupportedFunctions
				.add(StUhf.Function.KillSingleTagWithAccessPasswordAndKillPassword);
		this.mSupportedFunctions.add(StUhf.Function.ReadDataFromSingleTag);
		this.mSupportedFunctions
				.add(StUhf.Function.SetAccessPasswordToSingleTag);
		this.mSupportedFunctions
				.add(StUhf.Function.SetKillPasswordToSingleTag);
		this.mSupportedFunctions.add(StUhf.Function.StartInventorySingleTag);
		this.mSupportedFunctions.add(StUhf.Function.StopOperation);
		this.mSupportedFunctions.add(StUhf.Function.WriteWordDataToSingleTag);
		this.mSupportedFunctions.add(StUhf.Function.WriteBlockDataToSingleTag);
		this.mSupportedFunctions.add(StUhf.Function.DisableMaskSettings);

		// Declares to the base class that frames from this module carry no CRC handling at this
		// level.
		mIsCrcSupportable = false;
	}

	/**
	 * Builds a fresh object and probes the module before publishing it. If init fails, null is
	 * returned and the slot stays empty. Otherwise abort is sent with its result ignored, and the
	 * instance is stored only when the GetSn request behind getFrequencies gets any reply; an
	 * IOException from abort is printed and leaves the slot null. uninit runs before returning, so
	 * the caller receives an instance whose port is closed and must call init again before issuing
	 * commands. Once the slot is filled, later calls return it without probing.
	 */
	public static synchronized MaskEncoder openInstance() {
		if (instance == null) {
			MaskEncoder mcc = new MaskEncoder();
			if (mcc.init() == false)
				return null;
			try {
				mcc.modelC.abort();
				if (mcc.modelC.getFrequencies() == null)
					instance = null;
				else
					instance = mcc;

			} catch (IOException e) {
				e.printStackTrace();
			}
			mcc.uninit();
			return instance;
		} else
			return instance;
	}

	/**
	 * Unlike openInstance this creates the singleton without opening or probing anything, so the
	 * caller is responsible for init; because both factories share the slot, an object created
	 * here is later returned by openInstance unprobed.
	 */
	public static synchronized MaskEncoder getInstance() {
		if (instance == null)
			instance = new MaskEncoder();
		return instance;
	}


	/**
	 * Returns the same payload bytes that setMaskEnable sends for this mask, so callers can
	 * inspect the encoding without touching the module.
	 */
	public final static byte[] getMaskPayload(UmcMask mask) throws IOException{
		return ResultFactory.getPayloadFieldBytesFromUmcMask(mask);
	}


	/**
	 * Refuses to start when the reader already reports one or more ports, returning false without
	 * changing anything. Otherwise it opens the reader, pauses 500 ms, then opens the transport;
	 * if the transport fails to open, the reader is closed and released so a later init starts
	 * from the same clean state.
	 */
	@Override
	public final synchronized boolean init() {

		if (Device.getInstance().getRfid().getReader().getPorts().size() != 0)
			return false;
		Device.getInstance().getRfid().getReader().open();
		SystemClock.sleep(500);
		if (transport.open())
			return true;
		Device.getInstance().getRfid().getReader().close();
		Device.getInstance().getRfid().getReader().release();
		return false;
	}

	/**
	 * Does nothing unless the reader reports itself open; the transport is closed before the
	 * reader is closed and released, the reverse of the order init opens them.
	 */
	@Override
	public final synchronized void uninit() {
		if (Device.getInstance().getRfid().getReader().isOpen())
		{
			transport.close();
			Device.getInstance().getRfid().getReader().close();
			Device.getInstance().getRfid().getReader().release();
		}
	}

	@Override
	public final InterrogatorModel getInterrogatorModel() {
		return InterrogatorModel.InterrogatorModelC;
	}

	@Override
	protected final InterrogatorModelC getInterrogatorInterfaceAsModelC() {
		return modelC;
	}

	/**
	 * Reports true unconditionally once cancel returns; a send failure surfaces as the
	 * IllegalStateException thrown by cancel instead of a false result.
	 */
	@Override
	public synchronized boolean stopOperation() {
		modelC.cancel();
		return true;

	}

	@Override
	public synchronized GetAccessPasswordResult getAccessPasswordFromSingleTag(
			AccessPassword apwd) {
		return modelC.getAccessPasswordFromSingleTag(apwd);
	}

	@Override
	public synchronized GetKillPasswordResult getKillPasswordFromSingleTag(
			AccessPassword appwd) {
		return modelC.getKillPasswordFromSingleTag(appwd);
	}

	@Override
	public synchronized UII inventorySingleStep() {
		return modelC.inventorySingleStep();
	}


	@Override
	public synchronized KillResult killSingleTagWithAccessPasswordAndKillPassword(
			AccessPassword apwd, KillPassword kpwd) {
		return modelC.killSingleTagWithAccessPasswordAndKillPassword(apwd, kpwd);
	}

	@Override
	public synchronized ReadResult readDataFromSingleTag(AccessPassword apwd,
														 Bank bank, int index, int len) {
		return modelC.readDataFromSingleTag(apwd, bank, index, len);
	}

	@Override
	public synchronized SetAccessPasswordResult setAccessPasswordToSingleTag(
			AccessPassword apwd, AccessPassword newApwd) {
		return modelC.setAccessPasswordToSingleTag(apwd, newApwd);
	}

	@Override
	public synchronized SetKillPasswordResult setKillPasswordToSingleTag(
			AccessPassword apwd, KillPassword kpwd) {
		// These checks mirror the ones repeated inside modelC.setKillPasswordToSingleTag, so a
		// null argument is rejected before any command is built.
		Preconditions.check(apwd != null, "apwd cannot be null");
		Preconditions.check(kpwd != null, "kpwd cannot be null");
		return modelC.setKillPasswordToSingleTag(apwd, kpwd);
	}

	@Override
	public synchronized Boolean disableMaskSettings() {
		return modelC.setMaskDisable();
	}

	/**
	 * Block and word writes both end in the same modelC.writeDataToSingleTag call, so the two
	 * functions behave identically on this module.
	 */
	@Override
	public synchronized WriteResult writeBlockDataToSingleTag(AccessPassword apwd,
															  Bank bank, int index, byte[] data) {
		return modelC.writeDataToSingleTag(apwd, bank, index, data);
	}

	@Override
	public synchronized WriteResult writeWordDataToSingleTag(AccessPassword apwd,
															 Bank bank, int index, byte[] data) {
		return modelC.writeDataToSingleTag(apwd, bank, index, data);
	}



	/**
	 * Builds a new set on every call holding just the model C interface class, so callers may
	 * modify the returned set freely.
	 */
	@Override
	public Set<Class<?>> getInterrogatorInterfaces() {
		HashSet<Class<?>> interfaces = new HashSet<Class<?>>();
		interfaces.add(InterrogatorModelC.class);
		return interfaces;
	}

	/**
	 * Implements the model C operations on top of the shared transport and command map.
	 * Request/reply settings issue a command by calling getBytes() on its SendCommand, wait up to
	 * 3000 ms, return null on silence and judge the reply's first byte; tag operations install a
	 * CommandCallback through EventDispatcher and either stream results to a listener or block on
	 * a channel. IOException from the transport is generally converted into IllegalStateException
	 * carrying NOT_CONNECTED_MESSAGE.
	 */
	public static class UhfModelCImpl extends StUhf._StUhf_._InterrogatorModelC_ {
		private final static String LOG_TAG = "UhfModelC.Impl";
		private final static String NOT_CONNECTED_MESSAGE = "Cannot Communicate With Model,Did You Init first";
		SerialConnection transport;
		EnumMap<RequestCommand, SendCommand> commandMap;
		/**
		 * Exchange object that requires CommandBegin and CommandEnd replies; writeRegisterPair is
		 * its only user and waits on it twice per register write.
		 */
		SingleCommandRunner beginEndRunner;

		protected UhfModelCImpl(SerialConnection transport,
								EnumMap<RequestCommand, SendCommand> commandMap) {
			this.transport = transport;
			this.commandMap = commandMap;
			beginEndRunner = new SingleCommandRunner(transport,
					ResponseCommand.CommandBegin, ResponseCommand.CommandEnd);
		}


		/**
		 * 在外部需要停止运行各种长命令时运行，例如读取、写入、盘点等等。
		 */
		@Override
		public final synchronized void cancel() {
			// Cancel is registered without a response command, so nothing is awaited here; the
			// method returns as soon as the request has been issued.
			try {
				commandMap.get(RequestCommand.Cancel).getBytes();
			} catch (IOException e) {
				AppLog.logError(e);
				throw new IllegalStateException(NOT_CONNECTED_MESSAGE);
			}
		}

		@Override
		public synchronized UmcAntennaParamResult getAntennaParam() {
			try {
				// Only antenna group 0 is queried. readAntennaParam returns null both on silence
				// and on an unsuccessful reply, so callers cannot tell the two apart.
				return readAntennaParam(0);

			} catch (IOException e) {
				AppLog.logError(e);
				throw new IllegalStateException(NOT_CONNECTED_MESSAGE);
			}
		}


		/**
		 * 读取当前的Session设置
		 *
		 * @return UmcSession，未收到回复或失败返回null
		 */
		@Override
		public synchronized UmcSession getGroupSession() {
			// The reply must be exactly two bytes, a status byte followed by the session code. For
			// example {0x01, s} yields newSessionByByte(s), while {0x00, s} or a three-byte
			// payload yields null.
			SendCommand method = commandMap.get(RequestCommand.GetGroupSession);
			try {
				method.getBytes();
				ResponseFrame response = method.waitReply(3000);
				if (null == response) {
					if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_GetGroupSession hasnt got Ack,return null");
					return null;
				}

				final byte[] pload = response.getPayload().getData();
				if (pload.length != 2) {
					if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_GetGroupSession has got Ack,but payload length error");
					return null;
				}
				if (pload[0] != 0x01) {
					if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_GetGroupSession hasnt got Ack,but fail");
					return null;
				}
				else {
					if (AppLog.enabled)AppLog.info(MaskEncoder.TAG,
							"_GetGroupSession got a Reply:" + response.getPayload().asText());
					return ResultFactory.newSessionByByte(pload[1]);
				}
			} catch (IOException e) {
				AppLog.logError(e);
				throw new IllegalStateException(NOT_CONNECTED_MESSAGE);
			}
		}

		/**
		 * 读取当前标签协议
		 *
		 * @return LinkProfile对象，或者null
		 * @throws IOException
		 */
		private synchronized LinkProfile readLinkProfile() throws IOException {

			// Same two-byte layout as the group session reply: status 0x01, then a profile code. A
			// code of 2 maps to LinkProfile2; linkProfileFromByte returns null for codes outside 0
			// to 3.
			SendCommand method = commandMap.get(RequestCommand.GetLinkProfile);
			method.getBytes();
			ResponseFrame response = method.waitReply(3000);
			if (null == response) {
				if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_GetLinkProfile hasnt got Ack,return null");
				return null;
			}

			final byte[] pload = response.getPayload().getData();
			if (pload.length != 2) {
				if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_GetLinkProfile has got Ack,but payload length error");
				return null;
			}
			if (pload[0] != 0x01) {
				if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_GetLinkProfile has got Ack,but fail");
				return null;
			} else {
				if (AppLog.enabled)AppLog.info(MaskEncoder.TAG,
						"_GetLinkProfile got a Reply:" + ByteCodec.linkProfileFromByte(pload[1]).name());
				return ByteCodec.linkProfileFromByte(pload[1]);
			}
		}

		/**
		 * Parsing and validation of the reply are left entirely to newUmcMaskResultFromAck; a null
		 * from it is treated as a failed reply and returned as null.
		 */
		@Override
		public synchronized UmcMaskResult getMaskSetting() {
			SendCommand method = commandMap.get(RequestCommand.GetMaskSetting);
			try {
				method.getBytes();
				ResponseFrame response = method.waitReply(3000);
				if (null == response) {
					if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_GetMaskSetting hasnt got Ack,return null");
					return null;
				}

				final byte[] pload = response.getPayload().getData();

				UmcMaskResult resutl = StUhf._StUhf_._InterrogatorModelC_.newUmcMaskResultFromAck(pload);
				if (resutl == null) {
					if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_GetMaskSetting has got Ack,but fail");
					return null;
				} else {
					if (AppLog.enabled)AppLog.info(MaskEncoder.TAG,
							"_GetMaskSetting got a Reply:" + resutl.toString());
					return resutl;
				}
			} catch (IOException e) {
				AppLog.logError(e);
				throw new IllegalStateException(NOT_CONNECTED_MESSAGE);
			}
		}

		/**
		 * AckResult only checks that the first byte is 0x01; the full payload, status byte
		 * included, is then handed to newUmcSingluationAlgorithmFromAck for decoding.
		 */
		@Override
		public synchronized UmcSingluationAlgorithm getSingulationAlgorithm() {
			SendCommand method = commandMap
					.get(RequestCommand.GetSingulationAlgorithm);
			try {
				method.getBytes();
				ResponseFrame response = method.waitReply(3000);
				if (null == response) {
					if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG,
							"_GetSingulationAlgorithm hasnt got Ack,return null");
					return null;
				}

				final byte[] pload = response.getPayload().getData();
				AckResult ack = new AckResult(null, pload);
				if (!ack.succeeded()) {
					if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_GetSingulationAlgorithm has got Ack,but fail:"
							+ response.getPayload().asText());
					return null;
				} else {
					UmcSingluationAlgorithm retu = StUhf._StUhf_._InterrogatorModelC_
							.newUmcSingluationAlgorithmFromAck(pload);
					if (AppLog.enabled)AppLog.info(MaskEncoder.TAG,
							"_GetSingulationAlgorithm got a Reply:" + retu.toString());
					return retu;
				}
			} catch (IOException e) {
				AppLog.logError(e);
				throw new IllegalStateException(NOT_CONNECTED_MESSAGE);
			}
		}

		/**
		 * 读取模块序列号
		 *
		 * @return 序列号数据，未收到回复返回null
		 */
		protected synchronized ImmutableBytes getFrequencies() {
			// Sends the GetSn request and wraps the whole reply payload, with no length or status
			// check, in an ImmutableBytes copy. openInstance treats any non-null result as proof
			// the module answers.
			SendCommand method;
			method = commandMap.get(RequestCommand.GetSn);
			try {
				method.getBytes();
				ResponseFrame response = method.waitReply(3000);
				if (response == null) {
					if (AppLog.enabled)AppLog.debug("_GetSn", "没有收到返回帧");
					return null;
				}
				Payload payload = response.getPayload();
				if (AppLog.enabled)AppLog.info("_GetSn", "收到返回帧，Sn：" + payload.asText());

				return ByteCodec
						.newImmutableBytes(payload.getData());
			} catch (IOException e) {
				AppLog.logError(e);
				throw new IllegalStateException(NOT_CONNECTED_MESSAGE);
			}
		}

		/**
		 * Converts the float argument to a tenths integer by truncation before sending, on antenna
		 * 0. For example 15.0 sends 150, and a raw reply of 123 comes back as 1.23f; a null from
		 * sendSwrCommand passes straight through.
		 */
		private synchronized Float readSwrRatio(float freq) throws IOException {
			Long result = sendSwrCommand(0, (int) (freq * 10));
			if (result == null)
				return null;
			else
				return result / 100.0f;

		}

		/**
		 * 获取SWR比率
		 *
		 * @param refFreq 参考值，为实际值的10倍
		 * @return SWR比率，未收到回复或失败返回null
		 */
		private synchronized Long sendSwrCommand(int antennaId, long refFreq)
				throws IOException {
			// Request payload is five bytes: one byte of antenna id, then the reference value in
			// four bytes (the stream's initial capacity of 6 is only a sizing hint). The reply
			// must be exactly five bytes, status 0x01 followed by the four-byte ratio, otherwise
			// null is returned.
			SendCommand method = commandMap.get(RequestCommand.GetSwr);
			ByteArrayOutputStream bo = new ByteArrayOutputStream(6);
			bo.write(ByteUtils.longToBytes(1, antennaId));
			bo.write(ByteUtils.longToBytes(4, refFreq));
			method.setPayload(bo.toByteArray());
			method.getBytes();
			ResponseFrame response = method.waitReply(3000);
			if (null == response) {
				if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_GetSwr hasnt got Ack,return null");
				return null;
			}

			byte[] pload = response.getPayload().getData();
			if (pload.length != 5) {
				if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_GetSwr has got Ack,but payload length error");
				return null;
			}
			if (pload[0] != 0x01) {
				if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_GetSwr has got Ack,but fail");
				return null;
			} else {
				if (AppLog.enabled)AppLog.info(
						MaskEncoder.TAG,
						"_GetSwr got a Reply:"
								+ ByteUtils.bytesToLong(pload[1], pload[2],
										pload[3], pload[4]));
				return ByteUtils.bytesToLong(pload[1], pload[2], pload[3],
						pload[4]);
			}
		}

		/**
		 * 读取寄存器，配合{@link #writeRegister(int, int)}使用。
		 *
		 * @param address
		 *            地址
		 * @return 寄存器值 or null 出错
		 */
		public synchronized Long readRegister(int address) throws IOException {

			// Sends the address as two bytes and expects a six-byte reply: the two-byte address
			// echoed back, then the four-byte value. If the echo differs, for example a request
			// for 0x0C60 answered with 0x0C61, the reply is rejected with null rather than
			// returning another register's value.
			SendCommand method = commandMap.get(RequestCommand.RegisterRead);
			method.setPayload(ByteUtils.longToBytes(2, address));
			method.getBytes();
			ResponseFrame response = method.waitReply(3000);
			if (null == response) {
				if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_RegisterRead hasnt got Ack,return null");
				return null;
			}

			final byte[] pload = response.getPayload().getData();
			if (pload.length != 6) {
				if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG,
						"_RegisterRead has got Ack,but payload length error");
				return null;
			}
			int orderedAddress = (int) ByteUtils.bytesToLong(new byte[] {
					pload[0], pload[1] });
			if (orderedAddress != address) {
				if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG,
						"_RegisterRead has got Ack,but returned address is not orderd");
				return null;
			}

			if (AppLog.enabled)AppLog.info(
					MaskEncoder.TAG,
					"_RegisterRead got a Reply:"
							+ ByteUtils.bytesToLong(pload[2], pload[3],
									pload[4], pload[5]));
			return ByteUtils
					.bytesToLong(pload[2], pload[3], pload[4], pload[5]);
		}

		/**
		 * 写入寄存器，本命令无回复，配合{@link #readRegister(int)}使用。
		 *
		 * @param address
		 *            地址
		 * @param data
		 *            寄存器值
		 */
		public synchronized void writeRegister(int address, int data)
				throws IOException {

			// Payload is the two-byte address followed by the four-byte value. RegisterWrite has
			// no expected reply, so success cannot be confirmed here; readRegister is the way to
			// check the stored value.
			SendCommand method = commandMap.get(RequestCommand.RegisterWrite);
			ByteArrayOutputStream bo = new ByteArrayOutputStream(6);
			bo.write(ByteUtils.longToBytes(2, address));
			bo.write(ByteUtils.longToBytes(4, data));
			method.setPayload(bo.toByteArray());
			method.getBytes();
			if (AppLog.enabled)AppLog.info(MaskEncoder.TAG, "执行_RegisterWrite，本命令无回复");
		}

		/**
		 * 设置天线参数
		 *
		 * @return 成功返回true，失败返回false, 未收到回复返回null
		 */
		@Override
		public synchronized Boolean setAntennaParam(UmcAntennaParam AntennaParam) {
			// Three-way result: null when no reply arrives within 3000 ms, false when the first
			// payload byte is not 0x01, true otherwise.
			Preconditions.check(AntennaParam != null,
					"antennaParam cannot be null");
			SendCommand method = commandMap.get(RequestCommand.SetAntennaParam);
			try {
				method.setPayload(ResultFactory
						.getPayloadFieldBytesFromUmcAntennaParam(AntennaParam));

				method.getBytes();

				ResponseFrame response = method.waitReply(3000);
				if (null == response) {
					if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_SetAntennaParam hasnt got Ack,return null");
					return null;
				}

				AckResult ack = new AckResult("_SetAntennaParam", response
						.getPayload().getData());
				if (!ack.succeeded()) {
					if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_SetAntennaParam has got Ack,but fail");
					return false;
				}
				if (AppLog.enabled)AppLog.info(MaskEncoder.TAG, "_SetAntennaParam got a Reply:true");
				return ack.succeeded();
			} catch (IOException e) {
				AppLog.logError(e);
				throw new IllegalStateException(NOT_CONNECTED_MESSAGE);
			}
		}

		@Override
		public synchronized Boolean setGroupSession(UmcSession session) {
			Preconditions.check(session != null, "session cannot be null");
			SendCommand method = commandMap.get(RequestCommand.SetGroupSession);
			try {
				// The session is sent as a single byte obtained from
				// ResultFactory.getSessionByteId, the inverse direction of the mapping
				// getGroupSession uses.
				method.setPayload(new byte[] { ResultFactory
						.getSessionByteId(session) });
				method.getBytes();
				ResponseFrame response = method.waitReply(3000);
				if (null == response) {
					if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_SetGroupSession hasnt got Ack,return null");
					return null;
				}

				AckResult ack = new AckResult("_SetAntennaParam", response
						.getPayload().getData());
				if (!ack.succeeded()) {
					if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_SetGroupSession has got Ack,but fail");
					return false;
				}
				if (AppLog.enabled)AppLog.info(MaskEncoder.TAG, "_SetGroupSession got a Reply:true");
				return ack.succeeded();
			} catch (IOException e) {
				AppLog.logError(e);
				throw new IllegalStateException(NOT_CONNECTED_MESSAGE);
			}
		}


		/**
		 * 配置当前标签协议
		 *
		 * @param profile
		 *            要设置的标签协议
		 * @return 成功返回true，失败返回false, 未收到回复返回null
		 * @throws IOException
		 */
		private synchronized Boolean onCommandEnd(LinkProfile profile)
				throws IOException {
			// Sends SetLinkProfile with the one-byte code that ByteCodec.onCommandEnd takes from
			// the profile; for LinkProfile3 the payload is {3}.
			SendCommand method = commandMap.get(RequestCommand.SetLinkProfile);
			method.setPayload(new byte[] { ByteCodec.onCommandEnd(profile) });
			method.getBytes();
			ResponseFrame response = method.waitReply(3000);
			if (null == response) {
				if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_SetLinkProfile hasnt got Ack,return null");
				return null;
			}

			AckResult ack = new AckResult("_SetAntennaParam", response
					.getPayload().getData());
			if (!ack.succeeded()) {
				if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_SetLinkProfile has got Ack,but fail:"
						+ response.getPayload().asText());
				return false;
			}
			if (AppLog.enabled)AppLog.info(MaskEncoder.TAG, "_SetLinkProfile got a Reply:true");
			return ack.succeeded();

		}

		/**
		 * 关闭读写器Mask功能
		 *
		 * @return 成功返回true，失败返回false, 未收到回复返回null
		 */
		@Override
		public synchronized Boolean setMaskDisable() {
			// No payload is set on this command before it is issued; the reply is judged by its
			// first byte only.
			SendCommand method = commandMap.get(RequestCommand.SetMaskDisable);
			try {
				method.getBytes();
				ResponseFrame response = method.waitReply(3000);
				if (null == response) {
					if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_SetMaskDisable hasnt got Ack,return null");
					return null;
				}
				AckResult ack = new AckResult("_SetAntennaParam", response
						.getPayload().getData());
				if (!ack.succeeded()) {
					if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_SetMaskDisable has got Ack,but fail");
					return false;
				}
				if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_SetMaskDisable got a Reply:true");
				return ack.succeeded();
			} catch (IOException e) {
				AppLog.logError(e);
				throw new IllegalStateException(NOT_CONNECTED_MESSAGE);
			}
		}

		/**
		 * 配置当前标签盘点时所使用到的Mask设置
		 *
		 * @param mask
		 *            掩码参数
		 * @return 成功返回true，失败返回false, 未收到回复返回null
		 */
		@Override
		public synchronized Boolean setMaskEnable(UmcMask mask) {
			Preconditions.check(mask != null, "mask cannot be null");
			SendCommand method = commandMap.get(RequestCommand.SetMaskEnable);
			try {
				// Encodes the mask with the same helper getMaskPayload exposes, so both produce
				// identical bytes for the same mask.
				method.setPayload(ResultFactory
						.getPayloadFieldBytesFromUmcMask(mask));
				method.getBytes();
				ResponseFrame response = method.waitReply(3000);
				if (null == response) {
					if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_SetMaskEnable hasnt got Ack,return null");
					return null;
				}
				AckResult ack = new AckResult("_SetAntennaParam", response
						.getPayload().getData());
				if (!ack.succeeded()) {
					if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_SetMaskEnable has got Ack,but fail");
					return false;
				}
				if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_SetMaskEnable got a Reply:true");
				return ack.succeeded();
			} catch (IOException e) {
				if (AppLog.enabled)AppLog.logError(e);
				throw new IllegalStateException(NOT_CONNECTED_MESSAGE);
			}
		}

		@Override
		public synchronized Boolean setSingulationAlgorithm(
				UmcSingluationAlgorithm singluationAlgorithm) {
			Preconditions.check(singluationAlgorithm != null,
					"singluationAlgorithm cannot be null");
			SendCommand method = commandMap
					.get(RequestCommand.SetSingulationAlgorithm);
			try {
				// Encoding of the algorithm settings is delegated to ResultFactory; the reply is
				// judged by AckResult's first byte check only.
				method.setPayload(ResultFactory
						.getPayloadFieldBytesFromUmcSingluationAlgorithm(singluationAlgorithm));
				method.getBytes();
				ResponseFrame response = method.waitReply(3000);
				if (null == response) {
					if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG,
							"_SetSingulationAlgorithm hasnt got Ack,return null");
					return null;
				}
				AckResult ack = new AckResult("_SetAntennaParam", response
						.getPayload().getData());
				if (!ack.succeeded()) {
					if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_SetSingulationAlgorithm has got Ack,but fail");
					return false;
				}
				if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_SetSingulationAlgorithm got a Reply:"
						+ response.getPayload().asText());
				return ack.succeeded();
			} catch (IOException e) {
				AppLog.logError(e);
				throw new IllegalStateException(NOT_CONNECTED_MESSAGE);
			}
		}

		/**
		 * 写入跳频频点表，共50个表项，未给出的表项写0；写入后复位模块
		 */
		private synchronized Boolean setHopTable(FrequencyTable frequencies)
				throws IOException {

			// Requires a non-null table whose point list holds at most 50 entries; 50 slots are
			// always written, and slots without a point carry 0. A slot whose write throws
			// triggers a best-effort abort and the original exception is rethrown, which compiles
			// because the try block can only throw IOException or unchecked exceptions. A slot
			// that reports false also triggers an abort, but the loop carries on with the next
			// slot. Afterwards reset is tried up to twice and abort is sent if both get no reply;
			// every path that completes returns true.
			if (frequencies == null)
				throw new NullPointerException();
			List<FrequencyTable.FrequencyPoint> fs = frequencies.getFrequencies();
			if (fs == null || fs.size() > 50)
				throw new IllegalArgumentException();

			// Slots are filled in list order from index 0. With 3 points, slots 0 to 2 get their
			// kHz values and slots 3 to 49 stay 0, which writeFrequencyEntry writes in its empty
			// form.
			int[] kons = new int[50];
			for (int i = 0; i < fs.size(); ++i)
				kons[i] = fs.get(i).getKhz();

			for (int i = 0; i < 50; ++i) {
				boolean written;
				try {
					written = writeFrequencyEntry(i, kons[i]);
				} catch (Throwable t) {
					try {
						abort();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					throw t;
				}
				if (!written) {
					try {
						abort();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}

			Boolean reset = reset();
			if (reset == null)
				reset = reset();
			if (reset == null)
				abort();

			return true;
		}

		/*
		 * 仅仅设置功率，不会设置最佳跳频频率
		 */
		private Boolean setPowerFromAntennaParam(float POWER_WORKS){
			UmcAntennaParamResult antennaInf = getAntennaParam();
			if(antennaInf != null && antennaInf.isSuccessed()){
				UmcAntennaParam param = antennaInf.getAntennaParam();
				return setAntennaParam(UmcAntennaParam.getInstance(POWER_WORKS, param.getDwellTimeByMs(), param.getNumberInventoryCycles()));
			}
			return null;
		}

		@Override
		public final synchronized Float autoSetPower(final float defaultPower) {
			// The default must lie in the range 3 to 32 and is used only when no probe gets a
			// reply.
			Preconditions.check(3.0f <= defaultPower && defaultPower <= 32.0f,
					"defaultPower must be in [3,32]");
			try {
				Float power = null;
				float idSwr = 100.0f;
				// Probes every integer value from 3 to 32 through readSwrRatio and keeps the one
				// whose ratio is closest to 1.0. idSwr starts at 100 so the first reply wins
				// unless it is 199 or more. Ties keep the earlier value because the comparison is
				// strict. For example ratios 1.8 at 10, 1.2 at 20 and 1.1 at 25 select 25.
				for (int i = 3; i <= 32; i++) {
					final float fs = i;
					Float result = readSwrRatio(fs);
					if (result != null) {
						if (Math.abs(result - 1.0f) < Math.abs(idSwr - 1.0f)) {
							idSwr = result;
							power = fs;
						}

						if (AppLog.enabled)AppLog.debug(LOG_TAG, "当频率为：" + i + "时，驻波比为:"
								+ result);
					}
				}

				if (power == null) {
					power = defaultPower;
					if (AppLog.enabled)AppLog.debug(LOG_TAG,
							"当前没有发现最小驻波及波长，以默认值设置" + defaultPower);
				} else {
					if (AppLog.enabled)AppLog.debug(LOG_TAG, "当前最小驻波及波长为："
							+ idSwr + ":" + power);
				}


				// Returns the chosen power only if setPower reports true, otherwise null. An
				// IOException during probing becomes IllegalStateException without being logged.
				return setPower(power) ? power : null;

			} catch (IOException ex) {
				throw new IllegalStateException(NOT_CONNECTED_MESSAGE);
			}
		}

		/**
		 * 设置当前读写器发射功率，设置后复位模块
		 *
		 * @param power0
		 *            要设置的发射功率值
		 * @return 返回是否成功
		 */
		@Override
		public synchronized Boolean setPower(float power0) {

			// Writes 0x706 to register 0xC60 and the power in tenths, truncated, to 0xC61 (20.5
			// becomes 205), waits 100 ms and resets. The Booleans from writeRegisterPair and reset
			// are not checked, so false is returned only when an IOException occurs.
			try {
				writeRegisterPair(0xC60, 0x706);
				writeRegisterPair(0xC61, (int) (power0 * 10.0f));
				SystemClock.sleep(100L);
				reset();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}


		/**
		 * Each slot uses three consecutive registers starting at 0xbc + 3 * index, so slot 2 uses
		 * 0xc2, 0xc3 and 0xc4. A zero entry writes 1, 0 and 0.
		 */
		@Deprecated
		private boolean writeFrequencyEntry(int index, int kons)
				throws IOException {
			boolean n = true;
			int frequenceData;
			int FrequenceDataLow;
			int ChannelDate;
			if (kons == 0) {
				frequenceData = 1;
				FrequenceDataLow = 0;
				ChannelDate = 0;
			} else {
				frequenceData = 3;
				// Integer arithmetic truncates: 915250 kHz gives 915250 * 4 / 1000 = 3661, and
				// ORing with 1572864 (no shared bits with 3661) gives 1576525. The largest valid
				// point, 959750, stays far below int overflow when multiplied by 4.
				FrequenceDataLow = kons * 4 / 1000;
				FrequenceDataLow = FrequenceDataLow | 1572864;
				ChannelDate = 336003072;

			}
			index *= 3;
			// The && chain stops at the first failed pair, so a failure on the first register
			// skips the other two writes and the slot is reported false.
			n = writeRegisterPair(0xbc + index, frequenceData);
			n = n && writeRegisterPair(0xbd + index, FrequenceDataLow);
			n = n && writeRegisterPair(0xbe + index, ChannelDate);
			return n;
		}

		/**
		 * Calls execute() on beginEndRunner before writing, then issues three register writes: the
		 * target register number to 0x0500, the value to 0x0501, and 0x0002 to 0xF000. It then
		 * waits up to 3000 ms twice on the runner, which requires CommandBegin and CommandEnd
		 * replies. Returns false if either wait times out and true otherwise; the Boolean is never
		 * null.
		 */
		public Boolean writeRegisterPair(int regNum, int regValue)
				throws IOException {
			beginEndRunner.execute();
			writeRegister(0x0500, regNum);
			writeRegister(0x0501, regValue);
			writeRegister(0xF000, 0x0002);

			ResponseFrame response = beginEndRunner.waitReply(3000);
			if (response == null)
				return false;
			response = beginEndRunner.waitReply(3000);
			if (response == null)
				return false;
			return true;
		}

		/**
		 * 从标签读取访问密码或销毁密码
		 *
		 * @throws IOException
		 */
		private synchronized void sendGetPasswordCommand(AccessPassword apwd,
														 Password.Type passwordType, CommandCallback lisener) throws IOException {
			// Payload is one password-type byte followed by the access password bytes (5 is only
			// the builder's initial size). The method returns as soon as the request is issued;
			// results reach the listener through EventDispatcher.
			SendCommand method = commandMap.get(RequestCommand.L8k6cTagGetPassword);
			method.setPayload(Builders.toByte(5)
					.append2(ResultFactory.getPasswordTypeByte(passwordType))
					.append2(apwd.getBytes()).toByteArray());
			method.setCallback(new EventDispatcher(lisener));
			method.getBytes();
		}

		/**
		 * 盘点标签
		 *
		 * @param opTimeFlag 操作时间标志
		 * @param tidFlag    是否返回TID标志.
		 * @param lisener    回调函数
		 * @throws IOException
		 */
		private synchronized void sendInventoryCommand(
				boolean opTimeFlag, boolean tidFlag, CommandCallback lisener)
				throws IOException {
			SendCommand method = commandMap.get(RequestCommand.L8k6cInventory);

			ByteBuilder bob = Builders.toByte(2);
			// Each flag occupies one byte, 1 for true and 0 for false, in the order operation-time
			// flag then TID flag.
			bob.append2((byte) (opTimeFlag ? 1 : 0));
			bob.append2((byte) (tidFlag ? 1 : 0));
			method.setPayload(bob.toByteArray());
			method.setCallback(new EventDispatcher(lisener));
			method.getBytes();
		}

		/**
		 * 杀死标签
		 *
		 * @throws IOException
		 */
		private synchronized void sendKillCommand(AccessPassword apwd,
												  KillPassword kpwd, CommandCallback lisener) throws IOException {
			SendCommand method = commandMap.get(RequestCommand.L8k6cTagKill);
			// Payload is the access password bytes followed directly by the kill password bytes,
			// with no type or length byte.
			method.setPayload(Builders.toByte(8).append2(apwd.getBytes())
					.append2(kpwd.getBytes()).toByteArray());
			method.setCallback(new EventDispatcher(lisener));
			method.getBytes();
		}

		/**
		 * 锁住标签
		 *
		 * @param accessPassword   标签访问密码
		 * @param kpwdLockParamter KillPassword锁定参数
		 * @param apwdLockParamter 访问密码锁定参数
		 * @param epcLockParamter  EPC锁定参数
		 * @param tidLockParamter  TID锁定参数
		 * @param userLockParamter UserData锁定参数
		 * @return 锁定结果，超时返回null
		 */
		@Override
		public synchronized LockResult lockMemFromSingleTag(
				final AccessPassword accessPassword,
				final UmcLockParamter kpwdLockParamter,
				final UmcLockParamter apwdLockParamter,
				final UmcLockParamter epcLockParamter,
				final UmcLockParamter tidLockParamter,
				final UmcLockParamter userLockParamter) {
			Preconditions.check(accessPassword != null,
					"accessPassword cannot be null");
			Preconditions.check(kpwdLockParamter != null,
					"kpwdLockParamter cannot be null");
			Preconditions.check(apwdLockParamter != null,
					"apwdLockParamter cannot be null");
			Preconditions.check(epcLockParamter != null,
					"epcLockParamter cannot be null");
			Preconditions.check(tidLockParamter != null,
					"tidLockParamter cannot be null");
			Preconditions.check(userLockParamter != null,
					"userpLockParamter cannot be null");

			// Capacity 1 is enough because the callback delivers at most one result and then
			// closes the writer. The caller waits up to 3000 ms with null as the fallback, so a
			// timeout or an end without success both yield null.
			Channel1 channel = ChannelFactory.newChannel1(1);
			Reader1 reader = channel.getReader();
			Writer1 writer = channel.getWriter();
			try {
				sendLockCommand(accessPassword, kpwdLockParamter,
						apwdLockParamter, epcLockParamter, tidLockParamter,
						userLockParamter, new CommandCallback() {

							// Tag seen by the latest inventory event; the following tag-access
							// event is credited to it, and it is cleared after each access so an
							// access without a preceding inventory is ignored.
							UII uii;
							LockResult result;

							@Override
							protected void onInventory(InventoryEvent event) {
								// Once a successful result is held, later inventory events are
								// ignored so the first locked tag stays the reported one.
								if (result != null && result.isSucceeded())
									return;
								uii = null;
								uii = event.toUii();
								result = null;
							}

							@Override
							protected void onTagAccess(TagAccessEvent event) {
								if (result != null)
									return;

								if (uii == null)
									return;
								if (event.isSucceed()) {
									result = ResultFactory.newLockResult(true,
											null, uii);
								}
								uii = null;

							}

							@Override
							protected void onCommandEnd(CommandEnd event) {
								// The first command end decides the outcome; the isClosed check
								// makes later end events harmless.
								if (!writer.isClosed())
									if (result != null)
										writer.sendAndClose(result);
									else
										writer.close();
							}
						});
				return (LockResult) reader.receiveOr(3000, null);
			} catch (IOException e) {
				AppLog.logError(e);
				throw new IllegalStateException(NOT_CONNECTED_MESSAGE);
			}
		}

		/**
		 * 锁住标签<br/>
		 *
		 * @param accessPassword   标签访问密码
		 * @param kpwdLockParamter KillPassword锁定参数
		 * @param apwdLockParamter 访问密码锁定参数
		 * @param epcLockParamter  EPC锁定参数
		 * @param tidLockParamter  TID锁定参数
		 * @param userLockParamter UserData锁定参数
		 * @param lisener
		 *            结果回调监听,不能为null
		 * @throws IOException
		 */
		private synchronized void sendLockCommand(
				final AccessPassword accessPassword,
				final UmcLockParamter kpwdLockParamter,
				final UmcLockParamter apwdLockParamter,
				final UmcLockParamter epcLockParamter,
				final UmcLockParamter tidLockParamter,
				final UmcLockParamter userLockParamter,
				final CommandCallback lisener) throws IOException {
			Preconditions.check(accessPassword != null,
					"accessPassword==null");
			Preconditions.check(kpwdLockParamter != null,
					"kpwdLockParamter==null");
			Preconditions.check(apwdLockParamter != null,
					"apwdLockParamter==null");
			Preconditions.check(epcLockParamter != null,
					"epcLockParamter==null");
			Preconditions.check(tidLockParamter != null,
					"tidLockParamter==null");
			Preconditions.check(userLockParamter != null,
					"userpLockParamter==null");
			Preconditions.check(lisener != null, "lisener==null");
			// Payload order is fixed: five lock parameter bytes for kill password, access
			// password, EPC, TID and user memory, then the access password bytes; each null
			// parameter would be encoded as NoChange.
			SendCommand method = commandMap.get(RequestCommand.L8k6cTagLock);
			method.setPayload(Builders
					.toByte(9)
					.append2(
							ResultFactory
									.getByteFromUmcLockParamter(kpwdLockParamter == null ? UmcLockParamter.NoChange
											: kpwdLockParamter))
					.append2(
							ResultFactory
									.getByteFromUmcLockParamter(apwdLockParamter == null ? UmcLockParamter.NoChange
											: apwdLockParamter))
					.append2(
							epcLockParamter != null ? ResultFactory
									.getByteFromUmcLockParamter(epcLockParamter)
									: ResultFactory
											.getByteFromUmcLockParamter(UmcLockParamter.NoChange))
					.append2(
							tidLockParamter != null ? ResultFactory
									.getByteFromUmcLockParamter(tidLockParamter)
									: ResultFactory
											.getByteFromUmcLockParamter(UmcLockParamter.NoChange))
					.append2(
							userLockParamter != null ? ResultFactory
									.getByteFromUmcLockParamter(userLockParamter)
									: ResultFactory
											.getByteFromUmcLockParamter(UmcLockParamter.NoChange))
					.append2(accessPassword.getBytes()).toByteArray());
			method.setCallback(new EventDispatcher(lisener));
			method.getBytes();
		}

		/**
		 * 从指定区域读数据
		 *
		 * @param apwd
		 *            标签访问密码
		 * @param mem
		 *            操作区域
		 * @param startWord
		 *            起始地址 (word=2byte)
		 * @param length
		 *            读取长度 (word=2byte)
		 * @param opTimeFlag
		 *            操作时间标志
		 * @param tidFlag
		 *            读取TID标志
		 * @param lisener
		 *            回调
		 * @throws IOException
		 */
		private synchronized void sendReadCommand(AccessPassword apwd,
												  Bank mem, int startWord, int length, boolean opTimeFlag,
												  boolean tidFlag, CommandCallback lisener) throws IOException {
			SendCommand method = commandMap.get(RequestCommand.L8k6cTagRead);
			// Payload is the bank byte, start and length as two bytes each, the access password,
			// then the operation-time and TID flags as one byte each.
			method.setPayload(Builders.toByte(11).append2(mem.getByte())
					.append2(ByteUtils.longToBytes(2, startWord))
					.append2(ByteUtils.longToBytes(2, length))
					.append2(apwd.getBytes())
					.append2((byte) (opTimeFlag ? 1 : 0))
					.append2((byte) (tidFlag ? 1 : 0)).toByteArray());

			method.setCallback(new EventDispatcher(lisener));

			method.getBytes();
		}

		/**
		 * 设置标签密码
		 *
		 * @param apwd
		 *            原始标签访问密码
		 * @param password
		 *            新密码
		 * @param lisener
		 *            回调
		 * @throws IOException
		 */
		private synchronized void sendSetPasswordCommand(AccessPassword apwd,
														 Password password, CommandCallback lisener) throws IOException {

			// The type byte comes from the new password's own type, so the same command sets
			// either the access or the kill password; the current access password precedes the new
			// password bytes.
			SendCommand method = commandMap.get(RequestCommand.L8k6cTagSetPassword);
			ByteBuilder bo = Builders.newMapperBuilder();
			bo.append2(ResultFactory.getPasswordTypeByte(password.getType()));
			bo.append2(apwd.getBytes());
			bo.append2(password.getBytes());
			method.setPayload(bo.toByteArray());
			method.setCallback(new EventDispatcher(lisener));
			method.getBytes();
		}

		/**
		 * 读取TID和用户区内容
		 *
		 * @throws IOException
		 */
		private synchronized void sendTidUserReadCommand(AccessPassword apwd,
														 int startWord, int length, boolean opTimeFlag,
														 boolean tidFlag, CommandCallback lisener) throws IOException {
			SendCommand method = commandMap.get(RequestCommand.L18k6cTagTiduserRead);
			// Same layout as the read payload but without a bank byte: two-byte start, two-byte
			// length, access password, then the two flag bytes.
			ByteBuilder bo = Builders.toByte(10).append2(
					ByteUtils.longToBytes(2, startWord));
			bo.append2(ByteUtils.longToBytes(2, length));
			bo.append2(apwd.getBytes());
			bo.append2((byte) (opTimeFlag ? 1 : 0));
			bo.append2((byte) (tidFlag ? 1 : 0));
			method.setPayload(bo.toByteArray());
			method.setCallback(new EventDispatcher(lisener));
			method.getBytes();
		}

		/**
		 * 向指定区域写数据，data长度不能为奇数
		 *
		 * @param apwd
		 *            标签访问密码
		 * @param mem
		 *            操作区域
		 * @param startWord
		 *            起始地址 (word=2byte)
		 * @param data
		 *            写入数据
		 * @throws IOException
		 */
		private synchronized void sendWriteCommand(final AccessPassword apwd,
												   final Bank mem, final int startWord, byte[] data,
												   CommandCallback lisener) throws IOException {
			// Null data and odd lengths are rejected because the command counts data in two-byte
			// words.
			if (data == null)
				throw new IllegalArgumentException();
			if (data.length % 2 == 1)
				throw new IllegalArgumentException();

			// Works on a copy so the caller's array is not altered by the byte swap below.
			data = data.clone();

			// 每个字内交换高低字节
			final byte[] DATA = data;
			// Swaps the two bytes of every word in place: {0x12, 0x34, 0x56, 0x78} becomes {0x34,
			// 0x12, 0x78, 0x56}.
			for (int i = 0; i < DATA.length; i += 2)
				ByteUtils.swap(DATA, i, i + 1);

			SendCommand method = commandMap.get(RequestCommand.L8k6cTagWrite);
			ByteBuilder bo = Builders.newMapperBuilder();
			bo.append2(mem.getByte());
			bo.append2(ByteUtils.longToBytes(2, startWord));
			// The length field is the number of words, so 4 data bytes are announced as 2.
			bo.append2(ByteUtils.longToBytes(2, DATA.length / 2));
			bo.append2(apwd.getBytes());
			bo.append2(DATA);
			method.setPayload(bo.toByteArray());
			method.setCallback(new EventDispatcher(lisener));
			method.getBytes();
		}

		/**
		 * 终止读写器当前所有操作
		 *
		 * @return 成功返回true，失败返回false, 未收到回复返回null
		 * @throws IOException
		 */
		private synchronized Boolean abort() throws IOException {

			// Result: null when no reply arrives within 3000 ms, true when the first reply byte is
			// 0x01, false for any other first byte.
			SendCommand method = commandMap.get(RequestCommand.Abort);
			method.getBytes();
			ResponseFrame response = method.waitReply(3000);
			if (null == response) {
				if (AppLog.enabled)AppLog.debug("_Abort", "没有收到返回帧");
				return null;
			}
			final byte[] payload = response.getPayload().getData();

			if (payload[0] != 0x01) {
				if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_Abort has got Ack,but fail");
				return false;
			} else {
				if (AppLog.enabled)AppLog.info(MaskEncoder.TAG, "_Abort 成功");
				return true;
			}
		}

		/**
		 * 获取单组天线的参数
		 *
		 * @param antennaID
		 *            天线组号
		 * @return 天线的参数，未收到回复或失败返回null
		 * @throws IOException
		 */
		private synchronized UmcAntennaParamResult readAntennaParam(int antennaID)
				throws IOException {

			SendCommand method = commandMap.get(RequestCommand.GetAntennaParam);
			try {
				// The antenna group id is sent as a single byte, so ids above 255 are truncated by
				// the cast.
				ByteBuilder bob = Builders.toByte(1);
				bob.append2((byte) antennaID);
				method.setPayload(bob.toByteArray());
				method.getBytes();
				ResponseFrame response = method.waitReply(3000);
				if (null == response) {
					if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_GetAntennaParam hasnt got Ack,return null");
					return null;
				}
				UmcAntennaParamResult aceAntennaParamResult = StUhf._StUhf_._InterrogatorModelC_
						.newUmcAntennaParamResultFromAck(antennaID, response.getPayload()
								.getData());

				// An unsuccessful parsed reply is turned into null, so callers never receive a
				// result object whose isSuccessed is false.
				if (!aceAntennaParamResult.isSuccessed()) {
					if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_GetAntennaParam got a false");
					return null;
				}

				if (AppLog.enabled)AppLog.info(MaskEncoder.TAG, "_GetAntennaParam got a Reply:"
						+ response.getPayload().asText());
				return aceAntennaParamResult;
			} catch (IOException e) {
				AppLog.logError(e);
				throw new IllegalStateException(NOT_CONNECTED_MESSAGE);
			}
		}

		/**
		 * 获取单组天线的状态
		 *
		 * @param AntennaID
		 *            天线组号
		 * @return 成功返回AntennaStatus对象，失败或未收到回复返回null
		 * @throws IOException
		 */
		@Deprecated
		@SuppressWarnings("unused")
		private synchronized AntennaStatus readAntennaStatus(int AntennaID)
				throws IOException {
			// The id is sent as one byte; fromPayload throws IllegalArgumentException unless the
			// reply is exactly two bytes, and a reply whose status byte is not 0x01 yields an
			// invalid status, reported here as null.
			SendCommand method = commandMap.get(RequestCommand.GetAntennaStatus);
			method.setPayload(new byte[] { (byte) AntennaID });
			method.getBytes();
			ResponseFrame response = method.waitReply(3000);
			if (null == response) {
				if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_GetAntennaStatus hasnt got Ack,return null");
				return null;
			}

			AntennaStatus retu = ByteCodec.parseAntennaStatus(AntennaID, response
					.getPayload().getData());
			if (!retu.isValid()) {
				if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_GetAntennaStatus got a false");
				return null;
			}

			if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_GetAntennaParam got a Reply:" + retu.toString());
			return retu;
		}

		/**
		 * 暂停读写器当前所有操作，本命令无回复
		 *
		 * @throws IOException
		 */
		@Deprecated
		@SuppressWarnings("unused")
		private synchronized void pause() throws IOException {
			// Pause has no expected reply, so the method returns as soon as the request is issued.
			SendCommand method = commandMap.get(RequestCommand.Pause);
			method.getBytes();
			if (AppLog.enabled)AppLog.info(MaskEncoder.TAG, "执行_Pause，本命令无回复");
		}

		/**
		 * A failure to send becomes IllegalStateException; otherwise null means no reply within
		 * 3000 ms, and the first reply byte decides between true (0x01) and false.
		 */
		public synchronized Boolean reset() {
			SendCommand method = commandMap.get(RequestCommand.Reset);
			try {
				method.getBytes();
			} catch (IOException e) {
				AppLog.logError(e);
				throw new IllegalStateException(NOT_CONNECTED_MESSAGE);
			}
			ResponseFrame response = method.waitReply(3000);
			if (null == response) {
				if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_Reset hasnt got Ack,return null");
				return null;
			}
			AckResult ack = new AckResult("_SetAntennaParam", response
					.getPayload().getData());
			if (!ack.succeeded()) {
				if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_Reset has got Ack,but fail");
				return false;
			}
			if (AppLog.enabled)AppLog.info(MaskEncoder.TAG, "_Reset got a Reply:true");
			return ack.succeeded();
		}

		/**
		 * 复位到bootloader，本命令无回复
		 *
		 * @throws IOException
		 */
		@Deprecated
		@SuppressWarnings("unused")
		private synchronized void resetBootloader() throws IOException {
			// ResetBl is registered without a reply kind; nothing is awaited after issuing it.
			SendCommand method = commandMap.get(RequestCommand.ResetBl);
			method.getBytes();
			if (AppLog.enabled)AppLog.info(MaskEncoder.TAG, "执行_ResetBl，本命令无回复");
			if (AppLog.enabled)AppLog.info(MaskEncoder.TAG, "this command will hide to costomer");
		}

		/**
		 * 恢复读写器之前被暂停的操作，本命令无回复
		 *
		 * @throws IOException
		 */
		@Deprecated
		@SuppressWarnings("unused")
		private synchronized void resume() throws IOException {
			// Resume is issued without waiting, like pause.
			SendCommand method = commandMap.get(RequestCommand.Resume);
			method.getBytes();
			if (AppLog.enabled)AppLog.info(MaskEncoder.TAG, "执行_Resume，本命令无回复");
		}

		/**
		 * 设置单组天线的状态
		 *
		 * @param antennaStatus
		 * @return 成功返回true，失败返回false, 未收到回复返回null
		 * @throws IOException
		 */
		private synchronized Boolean onCommandActive(AntennaStatus antennaStatus)
				throws IOException {
			// Payload is two bytes from AntennaStatus.toPayload, the id and a 0/1 enabled flag; an
			// invalid status throws IllegalArgumentException before anything is sent.
			SendCommand method = commandMap.get(RequestCommand.SetAntennaStatus);
			method.setPayload(ByteCodec.toPayload(antennaStatus));
			method.getBytes();
			ResponseFrame response = method.waitReply(3000);
			if (null == response) {
				if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_SetAntennaStatus hasnt got Ack,return null");
				return null;
			}

			AckResult ack = new AckResult("_SetAntennaParam", response
					.getPayload().getData());
			if (!ack.succeeded()) {
				if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "_SetAntennaStatus has got Ack,but fail");
				return false;
			}
			if (AppLog.enabled)AppLog.info(MaskEncoder.TAG, "_SetAntennaStatus got a Reply:true");
			return ack.succeeded();
		}

		@Override
		public synchronized UmcTidUserReadResult readUserDataAndTidFromSingleTag(
				AccessPassword apwd, int startByte, int len) {

			// len is later compared with the returned data length divided by 2, so a len of 4 is
			// satisfied by 8 bytes of user data.
			Preconditions.check(apwd != null, "apwd cannot be null");
			Preconditions.check(0 <= startByte && startByte <= 0xffff,
					"index must in [0-0xffff]");
			Preconditions.check(0 < len && len <= 0xffff, "len must in [1-0xffff]");

			// Capacity 100 lets the callback queue many results, one per tag pair or failure,
			// while this thread picks the best of them.
			Channel1 channel = ChannelFactory.newChannel1(100);
			Reader1 reader = channel.getReader();
			final Writer1 writer = channel.getWriter();
			// Shared sentinel compared by identity: the callback sends this exact object for every
			// failure, and the reading loop recognises it with == to skip over failures.
			final UmcTidUserReadResult fallback = StUhf._StUhf_._InterrogatorModelC_.newUmcTidUserReadResult(false, -1, null, null, null);
			try {
				sendTidUserReadCommand(apwd, startByte, len, false, false,
						new CommandCallback() {

							UII uii;
							// TID bytes from the first tag-access event of a pair; the second
							// event of the pair carries the user data, after which the pair state
							// is cleared.
							byte[] firstData;
							UmcTidUserReadResult current;

							@Override
							protected void onCommandBegin(CommandBegin commandBegin) {
								uii = null;
								firstData = null;
								current = null;
							}

							@Override
							protected void onCommandActive(CommandActive currentResult) {
								// Each CommandActive frame counts as one failed attempt so the
								// reading loop keeps waiting.
								writer.send(fallback);
							}

							@Override
							protected void onInventory(InventoryEvent event) {
								uii = event.toUii();
							}

							@Override
							protected void onTagAccess(TagAccessEvent event) {
								// An access frame with no inventory before it cannot be attributed
								// to a tag, so it is reported as a failure and the pair state is
								// left untouched.
								if (uii == null) {
									writer.send(fallback);
									return;
								}
								// A failed first access still fills firstData with an empty array,
								// so the next access is treated as the user-data half of the pair.
								if (firstData == null) {
									if (event.isSucceed())
										firstData = event.getAdditionalData();
									else
										firstData = new byte[]{};

								} else {
									// User data is accepted only when present and of even length;
									// a null or odd result is sent as the fallback, and in either
									// case the pair is reset for the next tag.
									byte[] userData = event.isSucceed() ? event.getAdditionalData() : new byte[]{};
									if (userData == null || userData.length % 2 != 0) {
										writer.send(fallback);
									} else {
										current = StUhf._StUhf_._InterrogatorModelC_.newUmcTidUserReadResult(true,
												0, uii, userData, firstData);
										writer.send(current);
									}
									uii = null;
									firstData = null;
									current = null;
								}
							}

							@Override
							protected void onCommandEnd(CommandEnd end) {
							}
						});

				UmcTidUserReadResult ans = null;
				UmcTidUserReadResult lastAns = null;
				// 读取第一个数据
				final long timeOutToJudge = 70;
				// The first result gets up to 3000 ms; if none arrives the fallback is returned
				// instead of null.
				lastAns = (UmcTidUserReadResult) reader.receiveOr(3000, null);
				if (lastAns == null) {
					if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG,
							"readUserDataAndTidFromSingleTag: 直接没等着，本函数返回");
					return fallback;
				}

				// A full-length first success is returned at once. For len 4, an 8-byte first
				// result is returned; a 6-byte one is kept as the best so far and the loop
				// continues.
				if (lastAns.isSucceeded()) {
					if (lastAns.getData().length / 2 == len) {
						if (AppLog.enabled)AppLog.debug(
								MaskEncoder.TAG,
								"readUserDataAndTidFromSingleTag: 直接返回成功，将消耗后面的消息后返回");
						// Keeps receiving until a 70 ms gap passes with nothing queued, so the
						// call returns only after the stream has gone quiet.
						while (reader.receiveOr(timeOutToJudge, null) != null) {
							if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG,
									"readDataFromSingleTag:     消耗了一个消息");
						}
						if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG,
								"readUserDataAndTidFromSingleTag: 返回");
						return lastAns;
					} else {
						if (AppLog.enabled)AppLog.debug(
								MaskEncoder.TAG,
								"readUserDataAndTidFromSingleTag: 直接返回成功，但写入长度不够，尝试继续等下一个数据");
					}
				}

				// 首个结果不成功时以默认失败值为准
				ans = lastAns.isSucceeded() ? lastAns : fallback;

				if (lastAns == fallback)
					if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG,
							"readUserDataAndTidFromSingleTag: 直接返回默认失败的值，尝试继续等下一个数据");
				// From here each wait is 300 ms, and the loop ends only when a wait times out
				// (returning the best result so far, possibly the fallback) or a full-length
				// success arrives.
				final long timeOutToNext = 300;
				while (true) {
					lastAns = (UmcTidUserReadResult) reader.receiveOr(timeOutToNext, null);

					// 如果没等到，结束
					if (lastAns == null) {
						if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG,
								"readUserDataAndTidFromSingleTag: 没等着，估计是结束了，本函数返回以前的结果");
						return ans;
					}

					// 默认失败的值，继续等下一个数据
					if (lastAns == fallback) {
						if (AppLog.enabled)AppLog.debug(
								MaskEncoder.TAG,
								"readUserDataAndTidFromSingleTag: 等到一个默认失败的数据，继续读");

					} else {
						// A partial success replaces the best result when the best is still the
						// fallback or the new data is longer. With len 4, results of 4, 6 and then
						// 2 bytes leave the 6-byte result as the answer when the stream ends. The
						// ans == fallback test short-circuits so lengths are only compared with a
						// result that came from a tag.
						if (lastAns.isSucceeded()) {
							if (lastAns.getData().length / 2 == len) {
								if (AppLog.enabled)AppLog.debug(
										MaskEncoder.TAG,
										"readUserDataAndTidFromSingleTag: 等到了一个完全成功的数据，本函数返回");
								return lastAns;
							} else if (ans == fallback || lastAns.getData().length > ans
									.getData().length) {
								if (AppLog.enabled)AppLog.debug(
										MaskEncoder.TAG,
										"readUserDataAndTidFromSingleTag:等到了一个不完全成功的数据，比前一个的数据长，更新以前的结果");
								ans = lastAns;
							} else {
								if (AppLog.enabled)AppLog.debug(
										MaskEncoder.TAG,
										"readUserDataAndTidFromSingleTag:等到了一个不完全成功的数据，不比前一个的数据长，保留以前的结果");
							}
						} else {
							if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG,
									"readUserDataAndTidFromSingleTag: 等到一个失败的数据，继续读");
						}
					}
				}

			} catch (IOException e) {
				AppLog.logError(e);
				throw new IllegalStateException(NOT_CONNECTED_MESSAGE);
			}
		}

		@Override
		public synchronized Boolean startReadUserDataAndTid(
				final AccessPassword apwd, final int startByte, final int len,
				final UmcTidUserReadResultLisener lisener) {
			// Same argument rules as the blocking read; the listener is required because it is the
			// only way results leave this method.
			Preconditions.check(apwd != null, "apwd cannot be null");
			Preconditions.check(0 <= startByte && startByte <= 0xffff,
					"index must in [0-0xffff]");
			Preconditions.check(0 < len && len <= 0xffff, "len must in [1-0xffff]");
			Preconditions.check(lisener != null, "lisener cannot be null");
			try {
				// Returns true right after the request is issued, with the TID flag set unlike the
				// blocking variant. Each tag pair that yields even-length user data becomes one
				// result for the listener; failed or odd pairs are dropped silently, with no
				// fallback object.
				sendTidUserReadCommand(apwd, startByte, len, false, true,
						new CommandCallback() {
							UII uii;
							byte[] firstData;
							// Set by the first command end; from then on every event is ignored,
							// so onEnd is delivered once.
							boolean finished = false;

							@Override
							protected void onInventory(InventoryEvent event) {
								if (finished)
									return;
								uii = null;
								uii = event.toUii();
								// A new inventory restarts the pair, so a TID half left over from
								// a previous tag is never combined with this tag's user data.
								firstData = null;
							}

							@Override
							protected void onTagAccess(TagAccessEvent event) {
								if (finished)
									return;
								if (uii == null)
									return;
								if (firstData == null) {
									if (event.isSucceed())
										firstData = event.getAdditionalData();
									else
										firstData = new byte[]{};

								} else {
									byte[] userData = event.isSucceed() ? event.getAdditionalData() : new byte[]{};
									if (userData != null && userData.length % 2 == 0) {
										UmcTidUserReadResult result = StUhf._StUhf_._InterrogatorModelC_
												.newUmcTidUserReadResult(true, 0,
														uii, userData, firstData);
										lisener.onNewUmcTidUserReadResult(result);
									}
									uii = null;
									firstData = null;
								}
							}

							@Override
							protected void onCommandEnd(CommandEnd end) {
								if (finished)
									return;
								lisener.onEnd(end.getStatus());
								finished = true;
							}
						});
				return true;
			} catch (IOException e) {
				AppLog.logError(e);
				throw new IllegalStateException(NOT_CONNECTED_MESSAGE);
			}

		}

		@Override
		public final synchronized boolean startInventorySingleTag(
				final UmcOnNewUiiInventoried lisener) {
			Preconditions.check(lisener != null, "lisener cannot be null");
			try {
				// Returns true once the request is issued; every inventory event before the first
				// command end is reported as a UII, events whose UII is null are skipped, and
				// onEnd fires once with the end status.
				sendInventoryCommand(false, true, new CommandCallback() {
					boolean finished = false;

					@Override
					protected void onCommandEnd(CommandEnd event) {
						if (finished)
							return;
						if (lisener != null)
							lisener.onEnd(event.getStatus());
						finished = true;
					}

					@Override
					protected void onInventory(InventoryEvent event) {
						if (finished)
							return;
						UII uii = event.toUii();
						if (uii == null)
							return;
						if (lisener != null)
							lisener.onNewTagInventoried(uii);
					}
				});
				return true;
			} catch (IOException e) {
				AppLog.logError(e);
				throw new IllegalStateException(NOT_CONNECTED_MESSAGE);
			}
		}

		@Override
		public final synchronized GetAccessPasswordResult getAccessPasswordFromSingleTag(
				final AccessPassword apwd) {
			Preconditions.check(apwd != null, "apwd cannot be null");
			// Follows the same single-result pattern as lockMemFromSingleTag, except that success
			// also requires the access result to carry exactly four bytes of password data.
			Channel1 channel = ChannelFactory.newChannel1(1);
			Reader1 reader = channel.getReader();
			Writer1 writer = channel.getWriter();
			try {
				sendGetPasswordCommand(apwd,
						Password.Type.AccessPassword, new CommandCallback() {

							UII uii;
							GetAccessPasswordResult result;

							@Override
							protected void onInventory(InventoryEvent event) {
								if (result != null && result.isSucceeded())
									return;
								uii = null;
								uii = event.toUii();
								result = null;
							}

							@Override
							protected void onTagAccess(TagAccessEvent event) {
								if (result != null)
									return;

								if (uii == null)
									return;
								if (event.isSucceed()) {
									byte[] apwd = event.getAdditionalData();
									// A successful access whose additional data is not four bytes
									// long produces no result, and the uii is still cleared so it
									// cannot be reused.
									if (apwd != null && apwd.length == 4)
										result = ResultFactory
												.newGetAccessPasswordResult(
														true, null, uii, apwd);
								}
								uii = null;

							}

							@Override
							protected void onCommandEnd(CommandEnd event) {
								if (!writer.isClosed())
									if (result != null)
										writer.sendAndClose(result);
									else
										writer.close();
							}
						});

				GetAccessPasswordResult ansCommand = (GetAccessPasswordResult) reader.receiveOr(3000,
						null);
				return ansCommand;
			} catch (IOException e) {
				AppLog.logError(e);
				throw new IllegalStateException(NOT_CONNECTED_MESSAGE);
			}
		}

		@Override
		public final synchronized GetKillPasswordResult getKillPasswordFromSingleTag(
				final AccessPassword apwd) {
			Preconditions.check(apwd != null, "accessPassword cannot be null");
			// Identical flow to getAccessPasswordFromSingleTag with the kill password type
			// selected; the four-byte data check applies the same way.
			Channel1 channel = ChannelFactory.newChannel1(1);
			Reader1 reader = channel.getReader();
			Writer1 writer = channel.getWriter();
			try {
				sendGetPasswordCommand(apwd,
						Password.Type.KillPassword, new CommandCallback() {

							UII uii;
							GetKillPasswordResult result;

							@Override
							protected void onInventory(InventoryEvent event) {
								if (result != null && result.isSucceeded())
									return;
								uii = null;
								uii = event.toUii();
								result = null;
							}

							@Override
							protected void onTagAccess(TagAccessEvent event) {
								if (result != null)
									return;

								if (uii == null)
									return;
								if (event.isSucceed()) {
									byte[] apwd = event.getAdditionalData();
									if (apwd != null && apwd.length == 4)
										result = ResultFactory
												.newGetKillPasswordResult(true,
														null, uii, apwd);
								}
								uii = null;

							}

							@Override
							protected void onCommandEnd(CommandEnd event) {
								if (!writer.isClosed())
									if (result != null)
										writer.sendAndClose(result);
									else
										writer.close();
							}
						});

				GetKillPasswordResult ansCommand = (GetKillPasswordResult) reader.receiveOr(3000, null);
				return ansCommand;
			} catch (IOException e) {
				AppLog.logError(e);
				throw new IllegalStateException(NOT_CONNECTED_MESSAGE);

			}
		}

		@Override
		public final synchronized UII inventorySingleStep() {
			try {
				// Only the first inventory event matters: it builds a UII from PC followed by EPC,
				// sends it and closes the channel, and every later event sees the closed writer
				// and returns.
				Channel1 channel = ChannelFactory.newChannel1(1);
				final Reader1 reader = channel.getReader();
				final Writer1 writer = channel.getWriter();
				sendInventoryCommand(false, false, new CommandCallback() {
					@Override
					protected void onInventory(InventoryEvent event) {
						if (writer.isClosed())
							return;

						ByteBuilder bo = Builders.newMapperBuilder();
						bo.append2(event.getPc());
						bo.append2(event.getEpc());
						final UII ANS = UII.getNewInstanceByBytes(
								bo.toByteArray(), 0);

						writer.sendAndClose(ANS);
					}

					@Override
					protected void onCommandEnd(CommandEnd event) {
						if (!writer.isClosed())
							writer.close();
					}
				});

				UII ansCommand = null;
				try {
					// abort runs after the wait whether or not a tag was found, which stops the
					// inventory this call started; the result is the first UII delivered within
					// 3000 ms.
					ansCommand = (UII) reader.receive(3000, null);
					abort();
				} catch (InterruptedException ex) {
					ex.printStackTrace();
					abort();
					// The interrupt status is restored, so the caller sees the interrupt along
					// with a null UII.
					Thread.currentThread().interrupt();
				}
				return ansCommand;
			} catch (IOException e) {
				AppLog.logError(e);
				throw new IllegalStateException(NOT_CONNECTED_MESSAGE);
			}
		}

		@Override
		public synchronized KillResult killSingleTagWithAccessPasswordAndKillPassword(
				final AccessPassword apwd, KillPassword kpwd) {
			Preconditions.check(apwd != null, "accessPassword cannot be null");
			Preconditions.check(kpwd != null, "KillPassword cannot be null");
			// Same attribution rules as the lock operation: a kill result is recorded only for an
			// access that follows an inventory event, and the first success is kept.
			Channel1 channel = ChannelFactory.newChannel1(1);
			Reader1 reader = channel.getReader();
			Writer1 writer = channel.getWriter();
			try {
				sendKillCommand(apwd, kpwd, new CommandCallback() {
					UII uii;
					KillResult result;

					@Override
					protected void onInventory(InventoryEvent event) {
						if (result != null && result.isSucceeded())
							return;
						uii = null;
						uii = event.toUii();
						result = null;
					}

					@Override
					protected void onTagAccess(TagAccessEvent event) {
						if (result != null)
							return;

						if (uii == null)
							return;
						if (event.isSucceed()) {
							result = ResultFactory.newKillResult(true, null,
									uii);
						}
						uii = null;

					}

					@Override
					protected void onCommandEnd(CommandEnd event) {
						// With a result the writer receives it without being closed; without one
						// the channel is closed, which ends the caller's wait with null.
						if (!writer.isClosed())
							if (result != null)
								writer.send(result);
							else
								writer.close();
					}
				});

				KillResult ansCommand = (KillResult) reader.receiveOr(3000, null);
				return ansCommand;
			} catch (IOException e) {
				AppLog.logError(e);
				throw new IllegalStateException(NOT_CONNECTED_MESSAGE);

			}
		}

		@Override
		public final synchronized ReadResult readDataFromSingleTag(
				AccessPassword apwd, Bank bank, int startByte, int len) {
			Preconditions.check(apwd != null, "apwd cannot be null");
			Preconditions.check(bank != null, "bank cannot be null");
			Preconditions.check(0 <= startByte && startByte <= 0xffff,
					"index must in [0-0xffff]");
			// len is compared with the returned byte count divided by 2, so a len of 3 is met by 6
			// bytes of data.
			Preconditions.check(0 < len && len <= 0xffff, "len must in [1-0xffff]");
			// Capacity 100 lets many per-tag results and failures queue up while the reading loop
			// below picks the best one.
			Channel1 channel = ChannelFactory.newChannel1(100);
			Reader1 reader = channel.getReader();
			final Writer1 writer = channel.getWriter();
			// Sentinel recognised by identity in the loop below; it is also what the caller
			// receives when nothing at all arrives within 3000 ms.
			final ReadResult fallback = ResultFactory.newReadResult(false, -1, null, null);
			try {
				sendReadCommand(apwd, bank, startByte, len, false, false,
						new CommandCallback() {
							UII uii;

							@Override
							protected void onCommandBegin(CommandBegin commandBegin) {
								uii = null;
							}

							@Override
							protected void onCommandActive(CommandActive currentResult) {
								writer.send(fallback);
							}

							@Override
							protected void onInventory(InventoryEvent event) {
								uii = event.toUii();
							}

							@Override
							protected void onTagAccess(TagAccessEvent event) {
								// Any access without a prior inventory, or one that reports
								// failure, counts as a fallback entry.
								if (uii == null || !event.isSucceed()) {
									writer.send(fallback);
								} else {
									byte[] payload = event.getAdditionalData();
									// Only non-empty, even-length data becomes a successful
									// result; 5 bytes, for example, is reported as the fallback.
									if (uii != null && payload != null
											&& payload.length > 0
											&& payload.length % 2 == 0) {
										ReadResult result = ResultFactory
												.newReadResult(true, 0, uii,
														payload);
										writer.send(result);
									} else {
										writer.send(fallback);
									}
								}
								uii = null;

							}

							@Override
							protected void onCommandEnd(CommandEnd end) {
							}
						});

				ReadResult ans = null;
				ReadResult lastAns = null;
				// 读取第一个数据
				final long timeOutToJudge = 70;
				// The first result gets up to 3000 ms; later results are waited for 300 ms at a
				// time.
				lastAns = (ReadResult) reader.receiveOr(3000, null);
				if (lastAns == null) {
					if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG,
							"readDataFromSingleTag: 直接没等着，本函数返回");
					return fallback;
				}
				// A full-length first success is returned after draining further messages until a
				// 70 ms gap; a shorter success becomes the best so far and the loop continues.
				if (lastAns.isSucceeded()) {
					if (lastAns.getData().length / 2 == len) {
						if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG,
								"readDataFromSingleTag: 直接返回成功，将消耗后面的消息后返回");
						while (reader.receiveOr(timeOutToJudge, null) != null) {
							if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG,
									"readDataFromSingleTag:     消耗了一个消息");
						}
						if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "readDataFromSingleTag: 返回");
						return lastAns;
					} else {
						if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG,
								"readDataFromSingleTag: 直接返回成功，但读取长度不够，尝试继续等下一个数据");
					}
				}

				// 首个结果不成功时以默认失败值为准
				ans = lastAns.isSucceeded() ? lastAns : fallback;
				if (lastAns == fallback)
					if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG,
							"readDataFromSingleTag: 直接返回默认失败的值，尝试继续等下一个数据");
				final long timeOutToNext = 300;
				// Ends only on a 300 ms silence, returning the best result so far, or on a
				// full-length success; fallback entries and failures are skipped.
				while (true) {
					lastAns = (ReadResult) reader.receiveOr(timeOutToNext, null);

					// 如果没等到，结束
					if (lastAns == null) {
						if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG,
								"readDataFromSingleTag: 没等着，估计是结束了，本函数返回以前的结果");
						return ans;
					}

					// 默认失败的值，继续等下一个数据
					if (lastAns == fallback) {
						if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG,
								"readDataFromSingleTag: 等到一个默认失败的数据，继续读");
					} else {
						if (lastAns.isSucceeded()) {
							if (lastAns.getData().length / 2 == len) {
								if (AppLog.enabled)AppLog.debug(
												MaskEncoder.TAG,
										"readDataFromSingleTag: 等到了一个完全成功的数据，本函数返回");
								return lastAns;
							} else if (ans == fallback || lastAns.getData().length > ans.getData().length) {
								if (AppLog.enabled)AppLog.debug(
												MaskEncoder.TAG,
												"readDataFromSingleTag:等到了一个不完全成功的数据，比前一个的数据长，更新以前的结果");
								ans = lastAns;
							} else {
								if (AppLog.enabled)AppLog.debug(
												MaskEncoder.TAG,
												"readDataFromSingleTag:等到了一个不完全成功的数据，不比前一个的数据长，保留以前的结果");

							}
						} else {
							if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG,
									"readDataFromSingleTag: 等到一个失败的数据，继续读");
						}
					}
				}

			} catch (IOException e) {
				AppLog.logError(e);
				throw new IllegalStateException(NOT_CONNECTED_MESSAGE);

			}
		}

		@Override
		public final synchronized SetAccessPasswordResult setAccessPasswordToSingleTag(
				AccessPassword apwd, AccessPassword newApwd) {
			Preconditions.check(apwd != null, "apwd cannot be null");
			Preconditions.check(newApwd != null, "newApwd cannot be null");
			// Same single-result pattern as the other password operations; success additionally
			// requires the tag to report a written count of exactly 2.
			Channel1 channel = ChannelFactory.newChannel1(1);
			Reader1 reader = channel.getReader();
			Writer1 writer = channel.getWriter();
			try {
				sendSetPasswordCommand(apwd, newApwd,
						new CommandCallback() {
							UII uii;
							SetAccessPasswordResult result;

							@Override
							protected void onInventory(InventoryEvent event) {
								if (result != null && result.isSucceeded())
									return;
								uii = null;
								uii = event.toUii();
								result = null;
							}

							@Override
							protected void onTagAccess(TagAccessEvent event) {
								if (result != null)
									return;
								if (uii == null)
									return;
								if (event.isSucceed()) {
									int lenWriten = event.getWrittenNum();
									if (lenWriten == 2)
										result = ResultFactory
												.newSetAccessPasswordResult(
														true, null, lenWriten,
														uii);
								}
								uii = null;
							}

							@Override
							protected void onCommandEnd(CommandEnd event) {
								if (!writer.isClosed()) {
									if (result != null)
										writer.send(result);
									else
										writer.close();
								}
							}
						});
				return (SetAccessPasswordResult) reader.receiveOr(3000, null);
			} catch (IOException e) {
				AppLog.logError(e);
				throw new IllegalStateException(NOT_CONNECTED_MESSAGE);
			}
		}

		@Override
		public final synchronized SetKillPasswordResult setKillPasswordToSingleTag(
				AccessPassword apwd, final KillPassword kpwd) {
			Preconditions.check(apwd != null, "accessPassword cannot be null");
			Preconditions.check(kpwd!= null, "KillPassword cannot be null");
			// Unlike the sibling operations, a command end without success sends an explicit
			// failure result, so the caller gets null only when nothing arrives within 3000 ms.
			Channel1 channel = ChannelFactory.newChannel1(1);
			Reader1 reader = channel.getReader();
			final Writer1 writer = channel.getWriter();
			try {
				sendSetPasswordCommand(apwd, kpwd, new CommandCallback() {
					UII uii;
					SetKillPasswordResult result;

					@Override
					protected void onInventory(InventoryEvent event) {
						if (result != null && result.isSucceeded())
							return;
						uii = null;
						uii = event.toUii();
						result = null;
					}

					@Override
					protected void onTagAccess(TagAccessEvent event) {
						if (result != null)
							return;

						if (uii == null)
							return;
						if (event.isSucceed()) {
							int lenWriten = event.getWrittenNum();
							if (lenWriten == 2)
								result = ResultFactory
										.newSetKillPasswordResult(true, null,
												lenWriten, uii);
						}
						uii = null;

					}

					@Override
					protected void onCommandEnd(CommandEnd event) {
						if (!writer.isClosed())
							if (result != null)
								writer.sendAndClose(result);
							else
								writer.sendAndClose(ResultFactory
										.newSetKillPasswordResult(false,
												null, null, null));
					}
				});

				SetKillPasswordResult ansCommand = (SetKillPasswordResult) reader
						.receiveOr(3000, null);
				return ansCommand;
			} catch (IOException e) {
				AppLog.logError(e);
				throw new IllegalStateException(NOT_CONNECTED_MESSAGE);
			}
		}

		@Override
		public synchronized WriteResult writeDataToSingleTag(AccessPassword apwd,
															 Bank bank, int startByte, byte[] data) {
			Preconditions.check(apwd != null, "apwd cannot be null");
			Preconditions.check(bank != null, "bank cannot be null");
			Preconditions.check(0 <= startByte && startByte <= 0xffff,
					"index must in [0-0xffff]");
			// Data must be non-empty and of even length; the full-success target is data.length /
			// 2 words, so 8 bytes need 4 written words.
			Preconditions.check(data != null && data.length > 0 && data.length % 2 == 0, "data is invalid");
			// Capacity 1 here, unlike the 100 used by the read operations, because results are
			// consumed as they come.
			Channel1 channel = ChannelFactory.newChannel1(1);
			Reader1 reader = channel.getReader();
			final Writer1 writer = channel.getWriter();
			final WriteResult fallback = ResultFactory.newWriteResult(false, -1, 0, null);
			try {
				sendWriteCommand(apwd, bank, startByte, data,
						new CommandCallback() {
							UII uii;

							@Override
							protected void onCommandBegin(CommandBegin commandBegin) {
								uii = null;
							}

							@Override
							protected void onCommandActive(CommandActive currentResult) {
								writer.send(fallback);
							}

							@Override
							protected void onInventory(InventoryEvent event) {
								uii = event.toUii();
							}

							@Override
							protected void onTagAccess(TagAccessEvent event) {
								if (uii == null) {
									writer.send(fallback);
								} else {
									if (event.isSucceed()) {
										// A successful access counts only when its written count
										// is positive; a reported count of 0 is sent as the
										// fallback.
										int lenWriten = event.getWrittenNum();
										if (lenWriten > 0) {
											WriteResult result = ResultFactory
													.newWriteResult(true, 0,
															lenWriten, uii);
											writer.send(result);
										} else {
											writer.send(fallback);
										}
									} else {
										writer.send(fallback);
									}
								}
								uii = null;
							}

							@Override
							protected void onCommandEnd(CommandEnd end) {
							}
						});
				WriteResult ans = null;
				WriteResult lastAns = null;
				// 读取第一个数据
				lastAns = (WriteResult) reader.receiveOr(3000, null);
				if (lastAns == null) {
					if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG,
							"writeDataToSingleTag: 直接没等着，本函数返回");
					return fallback;
				}
				// A full first result is returned without draining later messages, unlike the read
				// operations.
				if (lastAns.isSucceeded()) {
					if (lastAns.getWrittenWordsNum() == data.length / 2) {
						if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG,
								"writeDataToSingleTag: 直接返回成功，本函数返回");
						return lastAns;
					} else {
						if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG,
								"writeDataToSingleTag: 直接返回成功，但写入长度不够，尝试继续等下一个数据");
					}
				}

				// 首个结果不成功时以默认失败值为准
				ans = lastAns.isSucceeded() ? lastAns : fallback;
				if (lastAns == fallback)
					if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG,
							"writeDataToSingleTag: 直接返回默认失败的值，尝试继续等下一个数据");
				final long timeOutToNext = 300;
				// Ends on a 300 ms silence, returning the best partial result or the fallback, or
				// when a result reports every word written.
				while (true) {
					lastAns = (WriteResult) reader.receiveOr(timeOutToNext, null);
					// 如果没等到，结束
					if (lastAns == null) {
						if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG,
								"writeDataToSingleTag: 没等着，估计是结束了，本函数返回以前的结果");
						return ans;
					}

					// 默认失败的值，继续等下一个数据
					if (lastAns == fallback) {
						if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG,
								"writeDataToSingleTag: 等到一个默认失败的数据，继续读");
					} else {
						if (lastAns.isSucceeded()) {
							// A partial result replaces the best when it reports more written
							// words; with 4 words requested, results of 1 and then 3 words leave
							// the 3-word result if nothing more arrives.
							if (lastAns.getWrittenWordsNum() == data.length / 2) {
								if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "writeDataToSingleTag: 等到了一个完全成功的数据，本函数返回");
								return lastAns;
							} else if (lastAns.getWrittenWordsNum() > ans.getWrittenWordsNum()) {
								if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "writeDataToSingleTag:等到了一个不完全成功的数据，比前一个的数据长，更新以前的结果");
								ans = lastAns;
							} else {
								if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG, "writeDataToSingleTag:等到了一个不完全成功的数据，不比前一个的数据长，保留以前的结果");

							}
						} else {
							if (AppLog.enabled)AppLog.debug(MaskEncoder.TAG,
									"writeDataToSingleTag: 等到一个失败的数据，继续读");
						}
					}
				}
			} catch (IOException e) {
				// Unlike the other operations, a transport failure here is printed and reported as
				// a null result rather than an IllegalStateException.
				e.printStackTrace();
				return null;
			}

		}






		/**
		 * Command exchange with no handler of its own that is constructed with the reply kinds it
		 * must see; writeRegisterPair prepares it with execute and then waits on it.
		 */
		private static class SingleCommandRunner extends CommandExchange {

			public SingleCommandRunner(SerialConnection transport,
									   ResponseCommand... requires) {
				super(transport, null, requires);
			}

			/**
			 * Overridden with an empty body, so the base class's reply clearing does nothing for
			 * this runner.
			 */
			@Override
			protected void clearReplies() {
			}

			/**
			 * Runs the base class's dispatchAll on demand; writeRegisterPair calls it before every
			 * register write.
			 */
			public void execute() throws IOException {
				dispatchAll();
			}


		}

		/**
		 * Pairs an antenna id with an enabled flag; either value may be null, which makes the
		 * status invalid.
		 */
		protected static final class AntennaStatus {

			private Integer antennaId;
			private Boolean enabled;

			private AntennaStatus(Integer antennaId, Boolean enabled) {
				this.antennaId = antennaId;
				this.enabled = enabled;
			}

			/**
			 * isValid()
			 *
			 * @return 状态有效，但不代表天线已使能
			 */
			public boolean isValid() {
				return !(this.antennaId == null || this.enabled == null);
			}

			public java.lang.Boolean getEnabled() {
				return this.enabled;
			}

			/**
			 * Produces two bytes, the id as one byte and 1 or 0 for the flag; an invalid status is
			 * rejected. The catch is required because write(byte[]) is declared on OutputStream to
			 * throw IOException, even though a byte array stream does not.
			 */
			private byte[] toPayload() {
				if (!isValid())
					throw new IllegalArgumentException();
				ByteArrayOutputStream bo = new ByteArrayOutputStream(13);
				try {
					bo.write(ByteUtils.longToBytes(1, antennaId));
				} catch (IOException e) {

					e.printStackTrace();
				}
				bo.write((byte) (enabled ? 0x1 : 0x0));
				return bo.toByteArray();
			}

			public static AntennaStatus of(Integer antennaId, Boolean enabled) {
				return new AntennaStatus(antennaId, enabled);
			}

			/**
			 * Requires exactly two bytes. {0x01, 0x01} gives enabled true, {0x01, 0x00} or {0x01,
			 * 0x05} give false, and a first byte other than 0x01 leaves enabled null so isValid
			 * reports false.
			 */
			private static AntennaStatus fromPayload(int antennaId,
													 byte[] payload) {
				if (payload.length != 2)
					throw new IllegalArgumentException("payload:"
							+ ByteUtils.toHex(payload));
				if (payload[0] != 0x01)
					return new AntennaStatus(antennaId, null);
				if (payload[1] == 1)
					return new AntennaStatus(antennaId, true);
				else
					return new AntennaStatus(antennaId, false);
			}

			@Override
			public String toString() {
				return new NamedDumpBuilder("AntennaStatus")
						.put("isOk", isValid())
						.put("isEnabled", this.getEnabled()).toString();
			}
		}

		/**
		 * Four profiles with codes 0 to 3, held as bytes for the wire.
		 */
		public enum LinkProfile {
			LinkProfile0(0), LinkProfile1(1), LinkProfile2(2), LinkProfile3(3),;

			private final byte code;

			LinkProfile(int code) {
				this.code = (byte) code;
			}

			private byte getCode() {
				return code;
			}

			/**
			 * Linear search over the four constants; any other code returns null.
			 */
			private static LinkProfile fromCode(byte code) {
				for (LinkProfile lp : LinkProfile.values())
					if (lp.getCode() == code)
						return lp;
				return null;
			}
		}

		/**
		 * Copies on the way in and on every read, so neither the supplier nor a reader can change
		 * the stored bytes. A null input is kept as null but read back as an empty array.
		 */
		public static final class ImmutableBytes {
			byte[] bytes;

			private ImmutableBytes(byte[] bytes) {
				if (bytes == null)
					this.bytes = null;
				else
					this.bytes = bytes.clone();

			}

			public byte[] getBytes() {
				if (bytes == null)
					return new byte[]{};
				else
					return bytes.clone();
			}
		}


		/**
		 * Holds up to 50 distinct frequency points in insertion order; the list is copied on
		 * construction and on every read.
		 */
		public static class FrequencyTable {

			private final List<FrequencyPoint> frequencies = new ArrayList<FrequencyPoint>();

			private FrequencyTable(List<FrequencyPoint> frequencies) {
				this.frequencies.addAll(frequencies);
			}

			public List<FrequencyPoint> getFrequencies() {
				List<FrequencyPoint> result = new ArrayList<FrequencyPoint>();
				result.addAll(frequencies);
				return result;
			}

			/**
			 * A point is a whole MHz value plus a quarter-MHz step, validated only in of().
			 */
			public static final class FrequencyPoint {
				private int mhz;
				// [0,3]
				private int step;

				private FrequencyPoint(int mhz, int step) {
					super();
					this.mhz = mhz;
					this.step = step;

				}

				/**
				 * kHz is mhz * 1000 + step * 250, so 915 with step 1 is 915250; valid points range
				 * from 840000 to 959750.
				 */
				public int getKhz() {
					return mhz * 1000 + step * 250;
				}

				/**
				 * Accepts steps 0 to 3 and MHz values from 840 up to but not including 960;
				 * anything else throws IllegalArgumentException.
				 */
				public static FrequencyPoint of(int mhz, int step) {
					if (!(0 <= step && step <= 3))
						throw new IllegalArgumentException();
					if (!(840 <= mhz && mhz < 960))
						throw new IllegalArgumentException();
					return new FrequencyPoint(mhz, step);
				}
			}

			/**
			 * The 50-entry limit is checked before filtering, so 51 entries are rejected even if
			 * duplicates would shrink them. Nulls are skipped and points with an already seen kHz
			 * value are dropped, keeping the first: (915,1), (915,1), null gives a one-point
			 * table.
			 */
			public static FrequencyTable of(FrequencyPoint... frequencies) {
				if (frequencies == null
						|| frequencies.length > 50)
					throw new IllegalArgumentException();
				List<FrequencyPoint> objs = new ArrayList<FrequencyPoint>();
				for (int i = 0; i < frequencies.length; i++)
					objs.add(frequencies[i]);
				List<FrequencyPoint> fus = new ArrayList<FrequencyPoint>();
				Set<Integer> check = new HashSet<Integer>();
				for (int i = 0; i < objs.size(); ++i) {
					FrequencyPoint cfp = objs.get(i);
					if (cfp != null)
						if (check.add(cfp.getKhz()))
							fus.add(cfp);

				}

				return new FrequencyTable(fus);
			}

			/**
			 * Same limit, null skipping and kHz de-duplication as the array overload, applied
			 * directly to the list without an intermediate copy.
			 */
			public static FrequencyTable of(List<FrequencyPoint> frequencies) {
				if (frequencies == null
						|| frequencies.size() > 50)
					throw new IllegalArgumentException();
				List<FrequencyPoint> fus = new ArrayList<FrequencyPoint>();
				Set<Integer> check = new HashSet<Integer>();
				for (int i = 0; i < frequencies.size(); ++i) {
					FrequencyPoint cfp = frequencies.get(i);
					if (cfp != null)
						if (check.add(cfp.getKhz()))
							fus.add(cfp);

				}
				return new FrequencyTable(fus);
			}

			/**
			 * Single constant; nothing in this class reads it.
			 */
			public static enum BaseRate {
				Base250K,;
			}


		}


	}

	/**
	 * Judges a reply by its first byte only: 0x01 succeeds, anything else or a null or empty
	 * payload fails. The payload is copied and the name is used only by toString.
	 */
	protected static final class AckResult {
		protected final boolean succeeded;
		protected final byte[] payload;
		String name;

		/**
		 * Returns the stored payload as hex text, including the status byte.
		 */
		public String getFrequencies() {
			return ByteUtils.toHex(payload);
		}

		public AckResult(String name, byte[] data) {
			if (data == null || data.length < 1) {
				succeeded = false;
			} else {
				if (data[0] == 0x01)
					succeeded = true;
				else
					succeeded = false;
			}

			if (data == null)
				this.payload = new byte[]{};
			else
				this.payload = data.clone();
			this.name = name;
		}

		public boolean succeeded() {
			return succeeded;
		}

		@Override
		public String toString() {
			return new NamedDumpBuilder(name).put("isSucceed", succeeded())
					.toString();
		}
	}
	/**
	 * Bridges raw response frames to a CommandCallback through a ForwardingCallback, so a null
	 * listener simply receives nothing.
	 */
	protected static class EventDispatcher extends ResponseHandler{
		private ForwardingCallback forwarder;

		EventDispatcher(CommandCallback lisener) {
			forwarder = new ForwardingCallback(lisener);
		}

		@Override
		protected final void dispatch(ResponseFrame response) {
			if (response == null)
				return;
			if (forwarder == null)
				return;
			// The reply kind comes from response.clear2(); a null kind drops the frame, and kinds
			// outside the five listed fall through to the default branch and are ignored.
			final ResponseCommand responseCommandName = response.clear2();
			if (responseCommandName == null)
				return;
			// A parse failure, such as a CommandBegin payload that is not nine bytes, or an
			// exception thrown by the listener, is printed and the frame is dropped, so the
			// callback never sees that event.
			try {
				switch (responseCommandName) {
					case CommandBegin:
						forwarder
								.onCommandBegin(ByteCodec.parseCommandBegin(response
										.getPayload().getData()));
						break;
					case L8k6cInventory:
						forwarder
								.onInventory(ByteCodec.parseInventory(response
										.getPayload().getData()));
						break;
					case L8k6cTagAccess:
						forwarder
								.onTagAccess(ByteCodec.parseTagAccess(response
										.getPayload().getData()));
						break;
					case CommandActive:
						forwarder
								.onCommandActive(ByteCodec.parseCommandActive(response
										.getPayload().getData()));
						break;
					case CommandEnd:
						forwarder
								.onCommandEnd(ByteCodec.parseCommandEnd(response
										.getPayload().getData()));
						break;
					default:
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
	}
	/**
	 * Declares no members of its own beyond the model C base type it extends.
	 */
	public static abstract class UhfModelCBase extends StUhf._StUhf_._InterrogatorModelC_ {
	}
	/**
	 * Forwards each of the five events to the wrapped callback and swallows them when the delegate
	 * is null.
	 */
	public static class ForwardingCallback extends CommandCallback {
		private final CommandCallback delegate;

		public ForwardingCallback(CommandCallback delegate) {
			this.delegate = delegate;
		}

		@Override
		public void onInventory(InventoryEvent event) {
			if (delegate != null)
				delegate.onInventory(event);
		}

		@Override
		public void onCommandBegin(CommandBegin event) {
			if (delegate != null)
				delegate.onCommandBegin(event);
		}

		@Override
		public void onCommandActive(CommandActive event) {
			if (delegate != null)
				delegate.onCommandActive(event);
		}

		@Override
		public void onCommandEnd(CommandEnd event) {
			if (delegate != null)
				delegate.onCommandEnd(event);
		}

		@Override
		public void onTagAccess(TagAccessEvent event) {
			if (delegate != null)
				delegate.onTagAccess(event);
		}
	}
	/**
	 * Every handler is an empty default, so each operation overrides only the events it cares
	 * about.
	 */
	public static abstract class CommandCallback {

		protected void onInventory(InventoryEvent event) {
		}

		protected void onCommandBegin(CommandBegin event) {
		}

		protected void onCommandActive(CommandActive event) {
		}

		protected void onCommandEnd(CommandEnd event) {
		}

		protected void onTagAccess(TagAccessEvent event) {
		}

		/**
		 * Copies the payload on construction and treats null as empty, so later changes to the
		 * frame buffer cannot affect a parsed event.
		 */
		protected static class PayloadBase {
			protected final byte[] payload;

			protected PayloadBase(byte[] payload) {
				if (payload == null)
					this.payload = new byte[]{};
				else
					this.payload = payload.clone();
			}

			public String getHex() {
				return ByteUtils.toHex(payload);
			}
		}

		/**
		 * Payload layout: byte 0 flags, byte 1 antenna id, bytes 2 to 5 begin time, 6 and 7 RSSI,
		 * 8 and 9 EPC byte length, EPC from byte 10, and the last two bytes the PC. Accessors
		 * index directly, so a short payload throws ArrayIndexOutOfBoundsException.
		 */
		public static final class InventoryEvent extends PayloadBase {

			private InventoryEvent(byte[] payload) {
				super(payload);

			}

			/**
			 * Bit 0x02 of the flag byte marks that TID bytes are present; bit 0x01 being clear is
			 * what hasCrc reports as true.
			 */
			protected boolean hasFastId() {
				return (payload[0] & 0x02) != 0;
			}

			protected boolean hasCrc() {
				return (payload[0] & 0x01) == 0;
			}

			protected int getAntennaId() {
				return (int) ByteUtils.bytesToLong(payload[1]);
			}

			public int getInventoryBeginTime() {
				return (int) ByteUtils.bytesToLong(payload[2], payload[3],
						payload[4], payload[5]);
			}

			public int getRssi() {
				return (int) ByteUtils.bytesToLong(new byte[]{payload[6],
						payload[7]});
			}

			public int getEpcLength() {
				return (int) ByteUtils.bytesToLong(new byte[]{payload[8],
						payload[9]});
			}

			/**
			 * Copies exactly the advertised EPC length starting at byte 10; a length of 12 copies
			 * bytes 10 to 21.
			 */
			public byte[] getEpc() {
				ByteArrayOutputStream bo = new ByteArrayOutputStream();
				final int MAX_EPC_LENGTH = getEpcLength();
				for (int i = 0; i < MAX_EPC_LENGTH; ++i)
					bo.write(payload[i + 10]);
				return bo.toByteArray();
			}

			public byte[] getTid() {
				if (hasFastId()) {
					// When the flag is set, the TID is the 12 bytes just before the two PC bytes:
					// for a 40-byte payload, bytes 26 to 37.
					final int SIZE = payload.length - 2;
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					for (int i = payload.length - 14; i < SIZE; i++)
						bos.write(payload[i]);
					return bos.toByteArray();
				} else
					return null;
			}

			public byte[] getPc() {
				return new byte[] { payload[payload.length - 2],
						payload[payload.length - 1] };
			}

			/**
			 * The UII bytes are the two PC bytes followed by the EPC, read from offset 0, the same
			 * construction inventorySingleStep performs inline.
			 */
			public UII toUii() {
				ByteBuilder bo = Builders.newMapperBuilder();
				bo.append2(getPc());
				bo.append2(getEpc());
				final UII ANS = UII.getNewInstanceByBytes(bo.toByteArray(), 0);
				return ANS;
			}

			@Override
			public String toString() {
				return new NamedDumpBuilder("L8k6cInventory")
						.put("hasFastId", hasFastId())
						.put("hasCrc", hasCrc())
						.put("getAntannaId", getAntennaId())
						.put("getInventoryBegainTime",
								getInventoryBeginTime())
						.put("getRssi", getRssi())
						.put("getEpcLength", getEpcLength())
						.put("getEpc", ByteUtils.toHex(getEpc()))
						.put("getTid", ByteUtils.toHex(getTid()))
						.put("getPc", ByteUtils.toHex(getPc()))
						.toString();
			}
		}

		/**
		 * Payload layout: byte 0 status, bytes 1 to 4 operation time, byte 5 command, byte 6 error
		 * id, bytes 7 and 8 MAC error id, bytes 9 and 10 written count, and any bytes from 11 on
		 * as additional data.
		 */
		public static final class TagAccessEvent extends PayloadBase {

			private TagAccessEvent(byte[] payload) {
				super(payload);

			}

			/**
			 * Success here is a status of 0x00, the opposite convention from the 0x01 success byte
			 * of AckResult and CommandBegin.
			 */
			public boolean isSucceed() {
				return payload[0] == 0x00;
			}

			public long getOperationTime() {
				return ByteUtils.bytesToLong(payload[1], payload[2], payload[3],
						payload[4]);
			}

			public int getCmd() {
				return payload[5] & 0xff;
			}

			public int getErrorId() {
				return payload[6] & 0xff;
			}

			protected int getMacErrorId() {
				return (int) ByteUtils.bytesToLong(new byte[]{payload[7],
						payload[8]});
			}

			public int getWrittenNum() {
				// Only the low 8 bits of the two-byte count survive the mask: bytes 0x01, 0x02
				// give 258 & 0xff = 2.
				return (int) ByteUtils.bytesToLong(new byte[]{payload[9],
						payload[10]}) & 0xff;
			}

			/**
			 * Returns everything after byte 10, or an empty array when the payload has 11 bytes or
			 * fewer.
			 */
			public byte[] getAdditionalData() {
				ByteArrayOutputStream bo = new ByteArrayOutputStream();
				final int SIZE = payload.length;
				for (int i = 11; i < SIZE; ++i) {
					bo.write(payload[i]);
				}
				return bo.toByteArray();
			}

			@Override
			public String toString() {
				return new NamedDumpBuilder("L8k6cTagAccess")
						.put("isSucceed", isSucceed())
						.put("operationTime", getOperationTime())
						.put("cmd", getCmd())
						.put("errorId", getErrorId())
						.put("macErrorId", getMacErrorId())
						.put("getWritenNum", getWrittenNum())
						.put("getAdditionalData",
								ByteUtils.toHex(getAdditionalData()))
						.toString();
			}
		}

		/**
		 * Must be exactly nine bytes or construction throws, which EventDispatcher catches and
		 * drops: status byte, four bytes read by getMac, four bytes of begin time.
		 */
		public static final class CommandBegin extends PayloadBase {
			private CommandBegin(byte[] payload) {
				super(payload);
				if (this.payload.length != 9)
					throw new IllegalArgumentException("payload:"
							+ ByteUtils.toHex(payload));
			}

			protected boolean isSucceed() {
				return payload[0] == 0x1;
			}

			protected long getMac() {
				return ByteUtils.bytesToLong(payload[1], payload[2], payload[3],
						payload[4]);
			}

			public long getBeginTime() {
				return ByteUtils.bytesToLong(payload[5], payload[6], payload[7],
						payload[8]);
			}

			@Override
			public String toString() {
				return new NamedDumpBuilder("CommandBegains")
						.put("isSucceed", isSucceed())
						.put("mac", getMac())
						.put("getBegainTime", getBeginTime())
						.toString();
			}
		}

		/**
		 * Same nine-byte rule as CommandBegin; bytes 1 to 4 hold the status that the streaming
		 * operations pass to their listeners' onEnd.
		 */
		public static final class CommandEnd extends PayloadBase {

			private CommandEnd(byte[] payload) {
				super(payload);
				if (this.payload.length != 9)
					throw new IllegalArgumentException("payload:"
							+ ByteUtils.toHex(payload));
			}

			protected boolean isSucceed() {
				return payload[0] == 0x1;
			}

			protected int getStatus() {
				return (int) ByteUtils.bytesToLong(payload[1], payload[2],
						payload[3], payload[4]);
			}

			public long getEndTime() {
				return ByteUtils.bytesToLong(payload[5], payload[6], payload[7],
						payload[8]);
			}

			@Override
			public String toString() {
				return new NamedDumpBuilder("CommandEnd")
						.put("isSucceed", isSucceed())
						.put("getOperationFinishStatus", getStatus())
						.put("getEndTime", getEndTime()).toString();
			}
		}

		/**
		 * Exactly four bytes, all of them the active time.
		 */
		public static final class CommandActive extends PayloadBase {
			private CommandActive(byte[] payload) {
				super(payload);
				if (this.payload.length != 4)
					throw new IllegalArgumentException("payload:"
							+ ByteUtils.toHex(payload));
			}

			public long getActiveTime() {
				return ByteUtils.bytesToLong(payload[0], payload[1], payload[2],
						payload[3]);
			}

			@Override
			public String toString() {
				return new NamedDumpBuilder("CommandActive")
						.put("getActiveTime", getActiveTime()).toString();
			}
		}
	}

	/**
	 * Static access point to private constructors and methods of the nested types; this compiles
	 * because Java allows private access anywhere inside the same top-level class.
	 */
	protected final static class ByteCodec {
		public final static UhfModelCImpl.LinkProfile linkProfileFromByte(
				byte code) {
			return UhfModelCImpl.LinkProfile.fromCode(code);
		}

		/**
		 * Returns the profile's wire code, the inverse of linkProfileFromByte for codes 0 to 3.
		 */
		public final static byte onCommandEnd(UhfModelCImpl.LinkProfile linkProfile) {
			return linkProfile.getCode();
		}

		protected final static byte[] toPayload(UhfModelCImpl.AntennaStatus antennaStatus) {
			return antennaStatus.toPayload();
		}

		protected final static CommandCallback.CommandActive parseCommandActive(byte[] payload) {
			return new CommandCallback.CommandActive(payload);
		}

		protected final static CommandCallback.CommandBegin parseCommandBegin(byte[] payload) {
			return new CommandCallback.CommandBegin(payload);
		}

		protected final static CommandCallback.CommandEnd parseCommandEnd(byte[] payload) {
			return new CommandCallback.CommandEnd(payload);
		}

		protected final static CommandCallback.InventoryEvent parseInventory(byte[] payload) {
			return new CommandCallback.InventoryEvent(payload);
		}

		protected final static CommandCallback.TagAccessEvent parseTagAccess(byte[] payload) {
			return new CommandCallback.TagAccessEvent(payload);
		}

		protected final static UhfModelCImpl.AntennaStatus parseAntennaStatus(int antennaId, byte[] payload) {
			return UhfModelCImpl.AntennaStatus.fromPayload(antennaId, payload);
		}

		public final static UhfModelCImpl.ImmutableBytes newImmutableBytes(byte[] bytes) {
			return new UhfModelCImpl.ImmutableBytes(bytes);
		}


		/**
		 * Calls the private FrequencyTable constructor directly, so the 50-entry limit, null
		 * skipping and duplicate filtering done by of() are not applied; setHopTable still rejects
		 * tables with more than 50 points.
		 */
		public static class FrequencyTableWrapper extends UhfModelCImpl.FrequencyTable {
			public FrequencyTableWrapper(List<FrequencyPoint> frequencies) {
				super(frequencies);
			}
		}
	}
}
