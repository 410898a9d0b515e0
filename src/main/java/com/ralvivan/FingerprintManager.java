/*
 * Drives a fingerprint module over the device channel through one shared instance. Each
 * synchronized method checks that init has run, probes the module, hands the work to an inner
 * session and logs the result. The session keeps one dispatcher with one Commander per command
 * code. A call picks its Commander, encodes a request frame, writes it and waits for a response
 * frame, which the parser cuts from the incoming byte stream. Response status 0 means success; a
 * missing response maps to null, and a nonzero status maps to false or null depending on the
 * method. Calls must come after init and before release, and init cannot run twice without a
 * release in between.
 */
package com.ralvivan;

import android.os.SystemClock;

import com.ralvivan.function.openapi.unstable.FingerprintA;
import com.ralvivan.support.util.DebugLog;
import com.ralvivan.support.util.ExecutorSupport.AbstractExecutor.AbortMode;
import com.ralvivan.support.util.ExecutorSupport.AbstractExecutor.AbortPolicy;
import com.ralvivan.support.util.ExecutorSupport.QueuedExecutor;
import com.ralvivan.support.util.RequestDispatcher;
import com.ralvivan.support.util.RequestDispatcher.ByteUtils;
import com.ralvivan.support.util.RequestDispatcher.LogHelper;
import com.ralvivan.support.util.RequestDispatcher.RawCommand;
import com.ralvivan.support.util.RequestDispatcher.Response2;
import com.ralvivan.support.util.RequestDispatcher.ResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FingerprintManager
{

	private final static String TAG = "FingerPrint1";

	/**
	 * Created eagerly when the class loads; every caller shares this instance and its single
	 * session.
	 */
	private static FingerprintManager INSTANCE = new FingerprintManager();

	public static FingerprintManager getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Null before init and after release; every operation other than init and release throws
	 * IllegalStateException while it is null.
	 */
	private FingerprintSession session;

	/**
	 * @return <code>true</code> means open succeeded.<br>
	 * <code>false</code> means open failed.
	 * @throws IllegalStateException
	 *             if has been inited already
	 */
	public synchronized Boolean init()
	{
		if (session != null)
			throw new IllegalStateException("had been inited already");
		// enable the module and give it time before opening the session
		Device.getInstance().getPeripherals().getFingerprintModule().enable();
		SystemClock.sleep(1000);
		// The session is assigned before open is tried and is kept even when open returns false,
		// so a retry of init needs release first.
		session = new FingerprintSession();
		return session.open();
	}

	/**
	 * Disables the module before stopping the dispatcher; a call before init, or a second call,
	 * does nothing because session is then null.
	 */
	public synchronized void release()
	{
		if (session != null)
		{
			Device.getInstance().getPeripherals().getFingerprintModule().disable();
			session.close();
			session = null;
		}
	}

	/**
	 * 采集指纹特征
	 * 
	 * @return <code>null</code> means failed.
	 */
	public synchronized FingerprintA.FingerprintTemplate getTemplate()
	{
		// Common guard of every operation: with no session it throws. A module that fails all
		// three probes yields null without the real command being sent, so a null result can mean
		// either an unreachable module or a failed command.
		if (session == null)
			throw new IllegalStateException("has not been inited,init it first");
		if (!session.isDeviceAvailable())
			return null;
		FingerprintA.FingerprintTemplate data = session.getTemplate();
		// Results are logged at error level whatever their value, null included.
		DebugLog.logError(TAG, "基本功能_采集指纹特征 结果" + data);
		return data;
	}

	/**
	 * 采集指纹模版数据
	 * 
	 * @return null == failed
	 */
	public synchronized FingerprintA.FingerprintTemplate getTemplateData()
	{
		if (session == null)
			throw new IllegalStateException("has not been inited,init it first");
		if (!session.isDeviceAvailable())
			return null;

		FingerprintA.FingerprintTemplate data = session.getTemplateData();
		DebugLog.logError(TAG, "基本功能_采集指纹模版数据 结果" + data);
		return data;
	}

	/**
	 * 采集指纹图像 到芯片
	 * 
	 * @return <code>null</code> means failed. <br>
	 *         <code>TRUE</code> means finger print was inputed to chip.
	 */
	public synchronized Boolean captureImageToChip()
	{
		if (session == null)
			throw new IllegalStateException("has not been inited,init it first");
		if (!session.isDeviceAvailable())
			return null;
		// The session returns FALSE on a nonzero status and null only when no frame came back,
		// unlike the template getters, which return null in both cases.
		Boolean data = session.captureImageToChip();
		DebugLog.logError(TAG, "基本功能_采集指纹图像_到芯片 结果" + data);
		return data;
	}

	/**
	 * 采集指纹图像 到PC 小图像（色值0-255）
	 */
	@Deprecated
	public synchronized FingerprintA.FingerprintGraph uploadImageSmall()
	{

		if (session == null)
			throw new IllegalStateException("has not been inited,init it first");
		if (!session.isDeviceAvailable())
			return null;
		FingerprintA.FingerprintGraph data = session.uploadImageSmall();
		DebugLog.logError(TAG, "基本功能_上传指纹图像数据_小 结果" + data);
		return data;
	}

	/**
	 * 采集指纹图像 到PC 大图像（色值0-255）
	 */
	public synchronized FingerprintA.FingerprintGraph uploadImageLarge()
	{
		if (session == null)
			throw new IllegalStateException("has not been inited,init it first");
		if (!session.isDeviceAvailable())
			return null;
		FingerprintA.FingerprintGraph data = session.uploadImageLarge();
		DebugLog.logError(TAG, "基本功能_上传指纹图像数据_大 结果" + data);
		return data;
	}

	/**
	 * 采集指纹图像 到PC 特征数据
	 */
	public synchronized FingerprintA.FingerprintTemplate uploadTemplate()
	{
		if (session == null)
			throw new IllegalStateException("has not been inited,init it first");
		if (!session.isDeviceAvailable())
			return null;
		FingerprintA.FingerprintTemplate data = session.uploadTemplate();
		DebugLog.logError(TAG, "基本功能_上传指纹特征数据 结果" + data);
		return data;
	}

	/**
	 * 片内图像转特征1
	 * 
	 * @return <code>null</code> failed<br>
	 *         <code>true</code> converted<br>
	 *         <code>false</code> failed
	 */
	public synchronized Boolean convertImage1()
	{
		if (session == null)
			throw new IllegalStateException("has not been inited,init it first");
		if (!session.isDeviceAvailable())
			return null;
		// Buffer number 1 travels as the sub command byte of the request header.
		Boolean data = session.convertImage(1);
		DebugLog.logError(TAG, "基本功能_片内图像转特征 结果" + data);
		// Holds the manager lock for another 500 ms after converting into buffer 1, so no other
		// call reaches the module in that time; convertImage2 has no such pause.
		SystemClock.sleep(500);
		return data;
	}

	/**
	 * 片内图像转特征2
	 * 
	 * @return <code>null</code> failed<br>
	 *         <code>true</code> converted<br>
	 *         <code>false</code> failed
	 */
	public synchronized Boolean convertImage2()
	{
		if (session == null)
			throw new IllegalStateException("has not been inited,init it first");
		if (!session.isDeviceAvailable())
			return null;
		Boolean data = session.convertImage(2);
		DebugLog.logError(TAG, "基本功能_片内图像转特征 结果" + data);

		return data;
	}

	/**
	 * 获取设备参数
	 * 
	 * @return <code>null</code> failed
	 */
	public synchronized FingerprintA.ModuleInfo getModuleInfo()
	{

		if (session == null)
			throw new IllegalStateException("has not been inited,init it first");
		if (!session.isDeviceAvailable())
			return null;
		FingerprintA.ModuleInfo data = session.getModuleInfo();
		DebugLog.logError(TAG, "基本功能_取设备参数 结果" + data);

		return data;

	}

	/**
	 * 取随机数
	 * 
	 * @return <code>null</code> failed.<br>
	 *         <code>NotNull</code> is random.
	 */
	public synchronized Integer getRandomNumber()
	{
		if (session == null)
			throw new IllegalStateException("has not been inited,init it first");
		if (!session.isDeviceAvailable())
			return null;
		Integer data = session.getRandomNumber();
		DebugLog.logError(TAG, "基本功能_取随机数 结果" + data);
		return data;

	}

	/**
	 * 片内注册指纹
	 * 
	 * @param userInfo
	 * @return null == reg failed.
	 */
	public synchronized Integer enrollUser(FingerprintA.UserInfo userInfo)
	{
		if (session == null)
			throw new IllegalStateException("has not been inited,init it first");
		if (!session.isDeviceAvailable())
			return null;
		Integer datawifarenesd = session.enrollUser(userInfo);
		DebugLog.logError(TAG, "片内功能_片内注册指纹 结果" + datawifarenesd);
		return datawifarenesd;
	}

	/**
	 * 片内指纹比对
	 */
	public synchronized FingerprintA.UserInfoAndFingerprintTemplateId identify()
	{
		if (session == null)
			throw new IllegalStateException("has not been inited,init it first");
		if (!session.isDeviceAvailable())
			return null;
		FingerprintA.UserInfoAndFingerprintTemplateId data = session.identify();
		DebugLog.logError(TAG, "片内功能_片内指纹比对 结果" + data);
		return data;
	}

	/**
	 * 片内<br>
	 * 存储指纹模板数据到片内
	 * 
	 * @param templateAndInfo
	 * @param id
	 * @return <code>null</code> failed<br>
	 *         <code>true</code> storeTemplate to chip<br>
	 *         <code>false</code> failed
	 */
	public synchronized Boolean storeTemplate(FingerprintA.FingerprintTemplateAndUserInfo templateAndInfo,
			int id)
	{
		if (session == null)
			throw new IllegalStateException("has not been inited,init it first");
		if (!session.isDeviceAvailable())
			return null;
		// Arguments are handed on in the session's order, id first.
		Boolean data = session.storeTemplate(id, templateAndInfo);
		DebugLog.logError(TAG, "片内功能_存储指纹模板数据到片内 结果" + data);

		return data;

	}

	/**
	 * 片内指纹比对<br>
	 * 上传指纹模板
	 */
	public synchronized Integer matchTemplate(FingerprintA.FingerprintTemplate template)
	{
		if (session == null)
			throw new IllegalStateException("has not been inited,init it first");
		if (!session.isDeviceAvailable())
			return null;
		Integer data = session.matchTemplate(template);
		DebugLog.logError(TAG, "片内功能_上传指纹模板_片内指纹比对 结果" + data);
		return data;
	}

	/**
	 * 将片内指定ID编号指纹模板下载到PC
	 * 
	 * @param templateId
	 */
	public synchronized FingerprintA.FingerprintTemplateAndUserInfo downloadTemplate(int templateId)
	{
		if (session == null)
			throw new IllegalStateException("has not been inited,init it first");
		if (!session.isDeviceAvailable())
			return null;
		FingerprintA.FingerprintTemplateAndUserInfo data = session.downloadTemplate(templateId);
		DebugLog.logError(TAG, "片内功能_将片内指定ID编号指纹模板下载到PC  结果" + data);
		return data;
	}

	/**
	 * 片内注册已生成的指纹模板到芯片内
	 * 
	 * @param userInfo
	 */
	public synchronized Integer enrollTemplate(FingerprintA.UserInfo userInfo)
	{
		if (session == null)
			throw new IllegalStateException("has not been inited,init it first");
		if (!session.isDeviceAvailable())
			return null;
		Integer data = session.enrollTemplate(userInfo);
		DebugLog.logError(TAG, "片内功能_写记录数据 结果" + data);
		return data;
	}

	/**
	 * 删除片内指纹模版<br>
	 * 
	 * @param templateId
	 */
	public synchronized Boolean deleteTemplate(int templateId)
	{
		if (session == null)
			throw new IllegalStateException("has not been inited,init it first");
		if (!session.isDeviceAvailable())
			return null;
		Boolean data = session.deleteTemplate(templateId);
		DebugLog.logError(TAG, "片内功能_删除片内指纹模版 结果" + data);
		return data;

	}

	public synchronized Integer getTemplateCount()
	{
		if (session == null)
			throw new IllegalStateException("has not been inited,init it first");

		if (!session.isDeviceAvailable())
			return null;
		Integer data = session.getTemplateCount();
		DebugLog.logError(TAG, "片内功能_片内指纹模版数量 结果" + data);
		return data;
	}

	public synchronized Boolean clearDatabase()
	{
		if (session == null)
			throw new IllegalStateException("has not been inited,init it first");

		if (!session.isDeviceAvailable())
			return null;

		Boolean data = session.clearDatabase();
		DebugLog.logError(TAG, "片内功能_清空片内指纹库 结果" + data);

		return data;
	}

	/**
	 * 片内功能_写记录数据
	 * 
	 * @param text
	 * @param pageId
	 * @return null==failed
	 */
	public synchronized Boolean writeRecord(FingerprintA.Record text, int pageId)
	{
		if (session == null)
			throw new IllegalStateException("has not been inited,init it first");
		// A null record is rejected before the availability probe, so nothing is sent. pageId is
		// not range-checked here, and only its low byte reaches the module.
		if (text == null)
			throw new IllegalStateException("record can not be null");

		if (!session.isDeviceAvailable())
			return null;
		Boolean data = session.writeRecord(pageId, text);
		DebugLog.logError(TAG, "片内功能_写记录数据 结果" + data);
		return data;
	}

	/**
	 * 读信息<br>
	 * 片内功能_读记录数据
	 * 
	 * @param id
	 *            0-15
	 */
	public synchronized FingerprintA.Record readRecord(int id)
	{
		if (session == null)
			throw new IllegalStateException("has not been inited,init it first");
		// The range check runs before the probe, so an id such as 16 throws without any traffic.
		if (!(0 <= id && id <= 15))
			throw new IllegalStateException("id must in [0,15]");

		if (!session.isDeviceAvailable())
			return null;

		FingerprintA.Record data = session.readRecord(id);
		DebugLog.logError(TAG, "片内功能_读记录数据 结果" + data);
		return data;
	}

	/**
	 * Owns the dispatcher for one channel: the constructor builds it, open starts it and close
	 * stops it. Every synchronized method serializes one request/response exchange through
	 * sendCommand.
	 */
	protected static class FingerprintSession
	{
		private final RequestDispatcher<CommandCode, FrameType, ResponseFrame> connection;
		private final ResponsePicker picker = new ResponsePicker();

		public FingerprintSession()
		{
			// Every CommandCode gets its own Commander, so a new constant is registered without
			// further code; all Commanders wait for the single response type.
			connection = RequestDispatcher.create(Device.getInstance().getPeripherals()
					.getFingerprintModule().getChannel());
			for (CommandCode command : CommandCode.values())
				connection.registerExecutor(command,
						new Commander(command, FrameType.返回帧类型));
			// The picker is the parser that cuts raw channel bytes into ResponseFrame objects.
			connection.setResponseParser(picker);
		}

		public synchronized boolean open()
		{
			try
			{
				// An IOException from start3 is printed and turned into false.
				connection.start3();
				return true;
			} catch (IOException e)
			{
				e.printStackTrace();
				return false;
			}
		}

		public synchronized void close()
		{
			connection.stop();
		}

		private synchronized ResponseFrame sendCommand(CommandCode code, Byte subCommand,
				byte[] data)
		{
			// The cast holds because the constructor registered a Commander for every code. The
			// sub command is set on every call, null included, so a value meant for another call
			// is never sent.
			Commander c = (Commander) connection.getExecutor(code);
			try
			{
				c.setSubCommand(subCommand);
				return c.execute(data);
			} catch (IOException e)
			{
				// An IOException is printed and becomes null, the same value callers test for a
				// missing response.
				e.printStackTrace();
				return null;
			}
		}

		/**
		 * Queries the device parameters up to three times with a short timeout.
		 */
		private synchronized boolean isDeviceAvailable()
		{
			// Each attempt sends the parameter query with a 500 timeout instead of the 10000
			// default. An IOException is printed and the next attempt follows. Only a non-null
			// frame counts, whatever its status.
			for (int i = 1; i <= 3; i++)
			{
				Commander c = (Commander) connection.getExecutor(CommandCode.基本功能_取设备参数);
				try
				{
					c.setTimeout(500);
					ResponseFrame rf = c.execute(null);
					DebugLog.logVerbose(TAG, "testDeviceAvialbe " + i + " times,"
							+ (rf != null ? "ok" : "failed"));
					if (rf != null)
						return true;
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			return false;
		}

		/**
		 * 采集指纹特征
		 * 
		 * @return <code>null</code> means failed.
		 */
		public synchronized FingerprintA.FingerprintTemplate getTemplate()
		{
			// Null covers both no response and a nonzero status; on status 0 the whole data field
			// becomes the template.
			ResponseFrame rf = sendCommand(CommandCode.基本功能_采集指纹特征, null, null);
			if (rf == null)
			{
				return null;
			}
			if (rf.getStatus() != 0)
			{
				return null;
			}
			return FingerprintA.FingerprintTemplate.newInstanceOf(rf.getData());
		}

		public synchronized FingerprintA.FingerprintTemplate getTemplateData()
		{
			ResponseFrame rf = sendCommand(CommandCode.基本功能_采集指纹模版数据, null, null);
			if (rf == null)
			{
				return null;
			}
			if (rf.getStatus() != 0)
			{
				return null;
			}
			return FingerprintA.FingerprintTemplate.newInstanceOf(rf.getData());
		}

		/**
		 * 采集指纹图像 到芯片
		 * 
		 * @return <code>null</code> means failed. <br>
		 *         <code>TRUE</code> means finger print was inputed to chip.
		 */
		@Deprecated
		public synchronized Boolean captureImageToChip()
		{
			// Only the status decides the result; the returned data is only logged.
			ResponseFrame rf = sendCommand(CommandCode.基本功能_采集指纹图像_到芯片, null, null);
			if (rf == null)
			{
				return null;
			}
			if (rf.getStatus() != 0)
			{
				return false;
			}
			DebugLog.logVerbose(TAG,
					"基本功能_采集指纹图像_到芯片:图像长度:" + ByteUtils.toSpacedHex(rf.getData()));
			return true;
		}

		/**
		 * 采集指纹图像 到PC 小图像（色值0-255）
		 */
		@Deprecated
		public synchronized FingerprintA.FingerprintGraph uploadImageSmall()
		{
			ResponseFrame rf = sendCommand(CommandCode.基本功能_上传指纹图像数据_小, null, null);
			if (rf == null)
			{
				return null;
			}
			if (rf.getStatus() != 0)
			{
				return null;
			}
			return FingerprintA.FingerprintGraph.newInstanceOf(rf.getData());
		}

		/**
		 * 采集指纹图像 到PC 大图像（色值0-255）
		 */
		@Deprecated
		public synchronized FingerprintA.FingerprintGraph uploadImageLarge()
		{
			ResponseFrame rf = sendCommand(CommandCode.基本功能_上传指纹图像数据_大, null, null);
			if (rf == null)
			{
				return null;
			}
			if (rf.getStatus() != 0)
			{
				return null;
			}
			return FingerprintA.FingerprintGraph.newInstanceOf(rf.getData());
		}

		/**
		 * 采集指纹图像 到PC 特征数据
		 */
		public synchronized FingerprintA.FingerprintTemplate uploadTemplate()
		{
			ResponseFrame rf = sendCommand(CommandCode.基本功能_上传指纹特征数据, null, null);
			if (rf == null)
			{
				return null;
			}
			if (rf.getStatus() != 0)
			{
				return null;
			}
			return FingerprintA.FingerprintTemplate.newInstanceOf(rf.getData());
		}

		/**
		 * 片内图像转特征
		 * 
		 * @return <code>null</code> failed<br>
		 *         <code>true</code> converted<br>
		 *         <code>false</code> failed
		 */
		public synchronized Boolean convertImage(int whichBuffer)
		{
			// whichBuffer is narrowed to one byte and sent as header byte 1; no payload follows.
			ResponseFrame rf = sendCommand(CommandCode.基本功能_片内图像转特征,
					(byte) whichBuffer, null);
			if (rf == null)
			{
				return null;
			}
			if (rf.getStatus() != 0)
			{
				return false;
			}
			return true;
		}

		/**
		 * 获取设备参数
		 * 
		 * @return <code>null</code> failed
		 */
		protected synchronized FingerprintA.ModuleInfo getModuleInfo()
		{
			ResponseFrame rf = sendCommand(CommandCode.基本功能_取设备参数, null, null);
			if (rf == null)
			{
				return null;
			}
			if (rf.getStatus() != 0)
			{
				return null;
			}
			// The data is read as four two-byte fields at offsets 0 to 7, byte ranges 8 to 24, 24
			// to 40 and 40 to 72, and one more two-byte field at 72 to 74, so a 74-byte reply
			// fills every field. With fewer than 8 bytes, the direct rb indexing throws
			// ArrayIndexOutOfBoundsException.
			byte[] rb = rf.getData();
			return FingerprintA.ModuleInfo.getInstanceOf(

					(short) ByteUtils.toInt(new byte[] { rb[0], rb[1] }),
					(short) ByteUtils.toInt(new byte[] { rb[2], rb[3] }),
					(short) ByteUtils.toInt(new byte[] { rb[4], rb[5] }),
					(short) ByteUtils.toInt(new byte[] { rb[6], rb[7] }),

					ByteUtils.copyRange(rb, 8, 24), ByteUtils.copyRange(rb, 24, 40),
					ByteUtils.copyRange(rb, 40, 72),
					(short) ByteUtils.toInt(ByteUtils.copyRange(rb, 72, 74)));
		}

		/**
		 * 取随机数
		 * 
		 * @return <code>null</code> failed.<br>
		 *         <code>NotNull</code> is random.
		 */
		@Deprecated
		public synchronized Integer getRandomNumber()
		{
			ResponseFrame rf = sendCommand(CommandCode.基本功能_取随机数, null, null);
			if (rf == null)
			{
				return null;
			}
			if (rf.getStatus() != 0)
			{
				return null;
			}

			// The whole data field is handed to ByteUtils.toInt, whatever its length.
			return ByteUtils.toInt(rf.getData());
		}

		/**
		 * 片内注册指纹
		 * 
		 * @param userInfo
		 * @return null == reg failed.
		 */
		@Deprecated
		public synchronized Integer enrollUser(FingerprintA.UserInfo userInfo)
		{
			// The user info bytes are the entire payload; a null userInfo throws
			// NullPointerException before anything is sent.
			ResponseFrame rf = sendCommand(CommandCode.片内功能_片内注册指纹, null, userInfo.getBytes());
			if (rf == null)
			{
				return null;
			}
			if (rf.getStatus() != 0)
			{
				return null;
			}

			return ByteUtils.toInt(rf.getData());

		}

		/**
		 * 片内指纹比对
		 */
		@Deprecated
		public synchronized FingerprintA.UserInfoAndFingerprintTemplateId identify()
		{
			ResponseFrame rf = sendCommand(CommandCode.片内功能_片内指纹比对, null, null);
			if (rf == null)
			{
				return null;
			}
			if (rf.getStatus() != 0)
			{
				return null;
			}

			// Bytes 0 and 1 give the template id, and bytes 2 to the end give the user info; a
			// reply shorter than two bytes throws ArrayIndexOutOfBoundsException.
			byte[] ids = rf.getData();

			return FingerprintA.UserInfoAndFingerprintTemplateId.newInstanceOf(
					FingerprintA.UserInfo.newInstanceOf(ByteUtils.copyRange(ids, 2, ids.length)),
					ByteUtils.toInt(new byte[] { ids[0], ids[1] }));

		}

		/**
		 * 片内<br>
		 * 存储指纹模板数据到片内
		 * 
		 * @param id
		 * @param templateAndInfoParam
		 * @return <code>null</code> failed<br>
		 *         <code>true</code> storeTemplate to chip<br>
		 *         <code>false</code> failed
		 */
		@Deprecated
		public synchronized Boolean storeTemplate(int id,
				FingerprintA.FingerprintTemplateAndUserInfo templateAndInfoParam)
		{
			if (templateAndInfoParam == null)
			{
				throw new IllegalArgumentException();
			}
			// The payload is the id as two bytes, then the user info bytes, then the template
			// bytes, with no length prefixes between the parts.
			byte[] data = ByteUtils.newMapperBuilder().append(ByteUtils.toBytesBigEndian(id, 2))
					.append(templateAndInfoParam.userInfo().getBytes())
					.append(templateAndInfoParam.template().getAsBytes()).build();
			ResponseFrame rf = sendCommand(CommandCode.片内功能_存储指纹模板数据到片内, null, data);
			if (rf == null)
			{
				return null;
			}
			if (rf.getStatus() != 0)
			{
				return false;
			}

			return true;

		}

		/**
		 * 片内指纹比对<br>
		 * 上传指纹模板
		 */
		public synchronized Integer matchTemplate(FingerprintA.FingerprintTemplate template)
		{

			// template.getAsBytes is the whole payload; a null template throws
			// NullPointerException before sending.
			ResponseFrame rf = sendCommand(CommandCode.片内功能_上传指纹模板_片内指纹比对, null,
					template.getAsBytes());

			if (rf == null)
			{
				return null;
			}
			if (rf.getStatus() != 0)
			{
				return null;
			}
			DebugLog.logError(TAG, "片内功能_上传指纹模板_片内指纹比对");

			return ByteUtils.toInt(rf.getData());
		}

		/**
		 * 将片内指定ID编号指纹模板下载到PC
		 * 
		 * @param templateId
		 */
		public synchronized FingerprintA.FingerprintTemplateAndUserInfo downloadTemplate(int templateId)
		{
			// The id goes as two bytes from toBytesBigEndian. In the reply, the first 64 bytes are
			// the user info and the remainder is the template.
			ResponseFrame rf = sendCommand(CommandCode.片内功能_将片内指定ID编号指纹模板下载到PC, null,
					ByteUtils.toBytesBigEndian(templateId, 2));
			if (rf == null)
			{
				return null;
			}
			if (rf.getStatus() != 0)
			{
				return null;
			}

			byte[] data = rf.getData();
			return FingerprintA.FingerprintTemplateAndUserInfo.newInstanceOf(
					FingerprintA.UserInfo.newInstanceOf(ByteUtils.copyRange(data, 0, 64)),
					FingerprintA.FingerprintTemplate.newInstanceOf(
							ByteUtils.copyRange(data, 64, data.length)));
		}

		/**
		 * 片内注册已生成的指纹模板到芯片内
		 * 
		 * @param userInfo
		 */
		@Deprecated
		public synchronized Integer enrollTemplate(FingerprintA.UserInfo userInfo)
		{

			ResponseFrame rf = sendCommand(CommandCode.片内功能_注册已生成的指纹模板到芯片内, null,
					userInfo.getBytes());
			if (rf == null)
			{
				return null;
			}
			if (rf.getStatus() != 0)
			{
				return null;
			}

			return ByteUtils.toInt(rf.getData());
		}

		/**
		 * 删除片内指纹模版<br>
		 * 
		 * @param templateId
		 */
		public synchronized Boolean deleteTemplate(int templateId)
		{

			ResponseFrame rf = sendCommand(CommandCode.片内功能_删除片内指纹模版, null,
					ByteUtils.toBytesBigEndian(templateId, 2));
			if (rf == null)
			{
				return null;
			}
			// Any response yields a Boolean; only a missing response gives null.
			if (rf.getStatus() == 0)
			{
				return true;
			} else
			{
				return false;
			}
		}

		public synchronized Integer getTemplateCount()
		{
			ResponseFrame rf = sendCommand(CommandCode.片内功能_片内指纹模版数量, null, null);
			if (rf == null)
			{
				return null;
			}
			if (rf.getStatus() != 0)
			{

				return null;
			}

			return ByteUtils.toInt(rf.getData());
		}

		public synchronized Boolean clearDatabase()
		{
			ResponseFrame rf = sendCommand(CommandCode.片内功能_清空片内指纹库, null, null);
			if (rf == null)
			{
				return null;
			}
			if (rf.getStatus() == 0)
			{
				return true;
			} else
			{
				return false;
			}
		}

		/**
		 * 片内功能_写记录数据
		 * 
		 * @param pageId
		 * @param recordText
		 * @return null==failed
		 */
		@Deprecated
		public synchronized Boolean writeRecord(int pageId, FingerprintA.Record recordText)
		{

			// The page id is narrowed to one byte, so 256 is sent as 0, and the record bytes
			// follow it.
			byte[] data = ByteUtils.newMapperBuilder().append((byte) pageId)
					.append(recordText.getAsBytes()).build();
			ResponseFrame rf = sendCommand(CommandCode.片内功能_写记录数据, null, data);
			if (rf == null)
			{
				return null;
			}
			if (rf.getStatus() != 0)
			{
				return false;
			}
			return true;
		}

		/**
		 * 片内功能_读记录数据
		 * 
		 * @param pageationId
		 *            页地址
		 */
		@Deprecated
		public synchronized FingerprintA.Record readRecord(int pageationId)
		{
			ResponseFrame rf = sendCommand(CommandCode.片内功能_读记录数据, null,
					new byte[] { (byte) pageationId });

			if (rf == null)
			{
				return null;
			}
			if (rf.getStatus() != 0)
			{
				return null;
			}

			return FingerprintA.Record.newInstanceOf(rf.getData());
		}

		/**
		 * Each constant wraps a one-byte opcode written as header byte 0. Values above 0x7F, such
		 * as 0xA2, become negative bytes (-94) but keep the same bits on the wire.
		 */
		private enum CommandCode
		{
			基本功能_采集指纹特征(0x0C), 基本功能_采集指纹模版数据(0x0B), 基本功能_采集指纹图像_到芯片(0x11), 基本功能_上传指纹图像数据_小(0xA2), 基本功能_上传指纹图像数据_大(0x22), 基本功能_上传指纹特征数据(0x21), 基本功能_片内图像转特征(0x23), 基本功能_取设备参数(0x26), 基本功能_取随机数(0x25),

			片内功能_片内注册指纹(0x31), 片内功能_片内指纹比对(0x32), 片内功能_存储指纹模板数据到片内(0x33), 片内功能_上传指纹模板_片内指纹比对(0x24),

			片内功能_将片内指定ID编号指纹模板下载到PC(0x37), 片内功能_注册已生成的指纹模板到芯片内(0x38),

			片内功能_删除片内指纹模版(0x34), 片内功能_片内指纹模版数量(0x35), 片内功能_清空片内指纹库(0x36), 片内功能_写记录数据(0x29), 片内功能_读记录数据(0x28);

			private CommandCode(int code)
			{
				this.code = (byte) code;
			}

			public byte getCode()
			{
				return code;
			}

			private final byte code;
		}

		/**
		 * The only response type: every Commander waits for it and every ResponseFrame reports it,
		 * so responses are not told apart by type.
		 */
		private enum FrameType
		{
			返回帧类型
		}

		/**
		 * Each Commander reuses one RequestFrame; setData overwrites the sub command and payload
		 * before each send.
		 */
		private static final class RequestFrame extends RawCommand
		{
			public RequestFrame(CommandCode command)
			{
				this.command = command;
			}

			public RequestFrame setData(Byte subCmd, byte[] data2)
			{
				subCommand = subCmd;
				// The payload is cloned, so later changes to the caller's array do not alter the
				// frame; null becomes an empty payload.
				data = data2 == null ? new byte[0] : (byte[]) data2.clone();
				return this;
			}

			/**
			 * Frame layout: start, 2-byte length, 4-byte header, data, checksum, end.
			 */
			@Override
			public byte[] toBytes()
			{
				// The length field counts the header plus the payload. With 2 data bytes, for
				// example, the length is 6 and the frame has 11 bytes: start, 2 length bytes, 4
				// header bytes, 2 data bytes, checksum and end.
				byte[] bs = ByteUtils.newMapperBuilder().append(FrameUtil.START_BYTE)
						.append(ByteUtils.toBytesBigEndian(data.length + 4, 2)).append(buildHeader())
						.append(data).append(new byte[1]).append(FrameUtil.END_BYTE).build();
				// A zero placeholder holds the checksum slot while the frame is built. xorChecksum
				// then XORs the length, header and payload bytes and writes the result into that
				// slot.
				bs[bs.length - 2] = FrameUtil.xorChecksum(bs);
				return bs;
			}

			private final byte[] buildHeader()
			{
				byte[] bs = new byte[4];
				bs[0] = command.getCode();
				// Bytes 2 and 3 of the header stay zero; a null sub command is sent as 0.
				bs[1] = (byte) (subCommand != null ? subCommand : 0);
				return bs;
			}

			private final CommandCode command;
			private Byte subCommand;
			private byte[] data = new byte[0];
		};

		/**
		 * Parses one frame cut by ResponsePicker: byte 3 is the status, and the data starts at
		 * byte 5.
		 */
		private final static class ResponseFrame extends Response2
		{
			public ResponseFrame(byte[] bs)
			{
				// Throws NullPointerException on null input before any length check.
				bs.getClass();
				if (bs.length < FrameUtil.MIN_FRAME_LENGTH)
					throw new IllegalArgumentException();
				if (!FrameUtil.startsWithStart(bs))
					throw new IllegalArgumentException();
				int length = FrameUtil.readLength(bs);
				// The status is read unsigned, 0 to 255, and the session methods treat any value
				// other than 0 as failure.
				status = bs[3] & 0xFF;
				// With a valid end byte and checksum, the total must be length + 5. For length 3,
				// the frame is 8 bytes and the data is the single byte at index 5.
				if (FrameUtil.endsWithEnd(bs) && FrameUtil.verifyChecksum(bs))
				{
					if (bs.length != length + 5)
						throw new IllegalArgumentException();
					data = ByteUtils.copyRange(bs, 5, bs.length - 2);
				} else if (length < 1000)
				{
					// When length is under 1000 and the end byte or checksum fails, both paths
					// throw IllegalArgumentException. From 1000 up, the frame is kept without
					// those checks, and its data runs to the last byte.
					if (!FrameUtil.endsWithEnd(bs))
						throw new IllegalArgumentException();
					throw new IllegalArgumentException();
				} else
				{
					// long frames without a valid trailer keep everything after the header
					data = ByteUtils.copyRange(bs, 5, bs.length);
				}
			}

			public FrameType getType()
			{
				return FrameType.返回帧类型;
			}

			public int getStatus()
			{
				return status;
			}

			public byte[] getData()
			{
				// A copy is returned so callers cannot change the stored bytes.
				return data.clone();
			}

			private final int status;
			private final byte[] data;
		};

		/**
		 * Consumes complete frames from the front of byteList and appends them to result. A
		 * partial frame stays in byteList, so the next call sees it again together with newly
		 * arrived bytes.
		 */
		private static final class ResponsePicker extends
				ResponseParser<ResponseFrame>
		{
			private final static String TAG = "UhfModelD0Abstract.CommonCommander.ResponsePicker";

			@Override
			public void parse(List<Byte> byteList, List<ResponseFrame> result)
			{
				LogHelper.BytesLog.logVerbose(TAG,
						"当前缓冲区字节：length:" + byteList.size() + " bytes:", byteList);
				// Fewer than 7 bytes cannot hold even a minimal frame, so they wait in the list.
				while (byteList.size() >= FrameUtil.MIN_FRAME_LENGTH)
				{
					// Bytes before a start byte are dropped one at a time to regain frame
					// alignment.
					if (byteList.get(0) != FrameUtil.START_BYTE)
					{
						Byte skipped = byteList.get(0);
						LogHelper.BytesLog.logVerbose(TAG, "舍弃一个异常的字节：",
								new byte[] { skipped });
						skippedBytes.add(skipped);
						byteList.subList(0, 1).clear();
						continue;
					}
					skippedBytes.clear();
					// The total frame size is the length field plus 5, for the start byte, the two
					// length bytes, the checksum and the end byte.
					int length = ByteUtils.toInt(new byte[] { byteList.get(1), byteList.get(2) })
							+ 5;
					if (byteList.size() < length)
						break;
					byte[] bs = ByteUtils.sublist(byteList, 0, length);
					// The frame's bytes are removed before parsing, so a frame that fails to parse
					// is dropped rather than retried.
					byteList.subList(0, length).clear();
					try
					{
						ResponseFrame rf = new ResponseFrame(bs);
						result.add(rf);
						LogHelper.BytesLog.logVerbose(TAG, "成帧：length=" + bs.length + ",bytes:",
								bs);
					} catch (RuntimeException e)
					{
						// Malformed frames are logged and skipped, so one bad frame does not stop
						// the loop over the rest of the buffer.
						e.printStackTrace();
						LogHelper.BytesLog.logVerbose(TAG,
								"舍弃一个异常的帧：length:" + bs.length + " bytes:", bs);
					}
				}
			}

			private final ArrayList<Byte> skippedBytes = new ArrayList<Byte>();
		};

		/**
		 * One executor per command code; it owns the reusable request frame plus a sub command and
		 * timeout that apply to one call.
		 */
		protected final static class Commander extends QueuedExecutor<FrameType, ResponseFrame,
				byte[], ResponseFrame>
		{
			public Commander(CommandCode command, FrameType... responseTypes)
			{
				super(AbortMode.Unabort, AbortPolicy.Unabortable, responseTypes);
				request = new RequestFrame(command);
				// Used whenever no per-call timeout was set.
				defaultTimeout = 10000;
			}

			public Commander(CommandCode command, int defaultTimeout,
					FrameType... responseTypes)
			{
				super(AbortMode.Unabort, AbortPolicy.Unabortable, responseTypes);
				request = new RequestFrame(command);
				this.defaultTimeout = defaultTimeout;
			}

			public Commander setSubCommand(Byte subcommand)
			{
				subCommand = subcommand;
				return this;
			}

			public Commander setTimeout(int timeout)
			{
				this.timeout = timeout;
				return this;
			}

			@Override
			protected ResponseFrame doExecute(byte[] data) throws IOException
			{
				write(request.setData(subCommand, data).toBytes());
				// A per-call timeout from setTimeout wins over defaultTimeout.
				return takeResponse(timeout != null ? timeout : defaultTimeout);
			}

			/**
			 * Sends one request; the sub command and timeout apply to this call only.
			 */
			@Override
			public ResponseFrame execute(byte[] data) throws IOException
			{
				run2();
				clearQueue();
				ResponseFrame arg = doExecute(data);
				subCommand = null;
				timeout = null;
				return arg;
			}

			private final RequestFrame request;
			private final int defaultTimeout;
			private Byte subCommand;
			private Integer timeout;
		}

		/**
		 * Frame constants and checks shared by request building and response parsing.
		 */
		protected static class FrameUtil
		{
			public final static byte START_BYTE = 2;
			public final static byte END_BYTE = 3;

			private static byte xorChecksum(byte[] bs)
			{
				byte xor = 0;
				// XORs every byte after the start byte, up to but excluding the checksum and end
				// bytes.
				for (int i = 1; i < bs.length - 2; i++)
					xor ^= bs[i];
				return xor;
			}

			private static byte xorChecksumShort(byte[] bs)
			{
				byte xor = 0;
				// Same XOR, but it also leaves out the byte just before the checksum.
				for (int i = 1; i < bs.length - 3; i++)
					xor ^= bs[i];
				return xor;
			}

			private static boolean startsWithStart(byte[] bs)
			{
				return bs[0] == START_BYTE;
			}

			private static boolean endsWithEnd(byte[] bs)
			{
				return bs[bs.length - 1] == END_BYTE;
			}

			private static int readLength(byte[] bs)
			{
				return ByteUtils.toInt(new byte[] { bs[1], bs[2] });
			}

			private static boolean verifyChecksum(byte[] bs)
			{
				// A frame passes if its checksum byte matches either XOR range.
				return xorChecksum(bs) == bs[bs.length - 2]
						|| xorChecksumShort(bs) == bs[bs.length - 2];
			}

			/**
			 * Start, two length bytes, checksum and end take 5 bytes; 7 adds room for the status
			 * byte at index 3 and the byte at index 4.
			 */
			public static final int MIN_FRAME_LENGTH = 7;

			/**
			 * Named status values; the session methods compare getStatus with 0 directly and do
			 * not use this enum.
			 */
			public static enum ResultCode
			{
				操作成功(0x00), 操作失败(0x01), 指纹数据库已满(0x04), 无此用户(0x05), 用户已存在(0x07), 采集超时(0x08), 空闲(0x09);

				private final byte code;

				ResultCode(int code)
				{
					this.code = (byte) code;
				}

				public byte getCode()
				{
					return code;
				}

				public static ResultCode fromCode(byte code)
				{
					switch (code)
					{
					case 0x0:
					case 0x1:
						for (ResultCode c : values())
							if (c.code == code)
								return c;
					}
					throw new IllegalArgumentException();
				}
			};
		};
	}

}
