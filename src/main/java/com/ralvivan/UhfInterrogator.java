/*
 * Runs one shared UHF tag reader and exposes its operations through the AbstractInterrogator API.
 * The constructor records which functions are enabled and the one supported interface class.
 * init() connects the device only when nobody holds the UHF resource, and uninit() disconnects
 * only while it is held. Tag operations are synchronized and delegate directly to the model C or
 * model B objects that the provider builds on the single DeviceLink. stopOperation() is the one
 * unsynchronized operation.
 */
package com.ralvivan;

import com.ralvivan.support.openapi.StUhf;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 超高频模块的实现(单例)
 *
 */
public class UhfInterrogator extends AbstractInterrogator {

	// 实例
	private static final UhfInterrogator instance = new UhfInterrogator();

	// 读写器
	private final DeviceLink reader = DeviceLink.open();
	/**
	 * The provider is built on the same reader, so every model object returned below talks to the
	 * device through this one link.
	 */
	private final UhfInterrogators modelProvider = UhfInterrogators.create(reader);

	// 当前使用的接口实现类, 首次获取接口时确定
	private Class<?> interfaceClass;
	/**
	 * Fixed at construction to a set containing only InterrogatorModelC.class, wrapped
	 * unmodifiable so callers of getInterrogatorInterfaces() cannot change it.
	 */
	private final Set<Class<?>> supportedInterfaceClasses;

	/**
	 * 获取实例
	 */
	public final static UhfInterrogator getInstance() {
		// The static final field is created once during class initialization, so every caller gets
		// the same object and the same reader connection.
		return instance;
	}

	/**
	 * 构造函数
	 */
	private UhfInterrogator() {
		// 启用的功能
		mSupportedFunctions.add(StUhf.Function.DisableMaskSettings);
		// Together with DisableMaskSettings above, each of the fifteen registered functions has a
		// matching override later in this class, with StopOperation served by stopOperation().
		mSupportedFunctions.add(StUhf.Function.GetAccessPasswordFromSingleTag);
		mSupportedFunctions.add(StUhf.Function.GetKillPasswordFromSingleTag);
		mSupportedFunctions.add(StUhf.Function.GetPower);
		mSupportedFunctions.add(StUhf.Function.InventorySingleStep);
		mSupportedFunctions.add(StUhf.Function.KillSingleTagWithAccessPasswordAndKillPassword);
		mSupportedFunctions.add(StUhf.Function.LockMemByUii);
		mSupportedFunctions.add(StUhf.Function.LockMemFromSingleTag);
		mSupportedFunctions.add(StUhf.Function.ReadDataFromSingleTag);
		mSupportedFunctions.add(StUhf.Function.SetAccessPasswordToSingleTag);
		mSupportedFunctions.add(StUhf.Function.SetKillPasswordToSingleTag);
		mSupportedFunctions.add(StUhf.Function.WriteWordDataToSingleTag);
		mSupportedFunctions.add(StUhf.Function.WriteBlockDataToSingleTag);
		mSupportedFunctions.add(StUhf.Function.SetPower);
		mSupportedFunctions.add(StUhf.Function.StopOperation);
		// 支持的接口
		supportedInterfaceClasses = Collections
				.unmodifiableSet(new HashSet<Class<?>>(Arrays.asList(StUhf.InterrogatorModelC.class)));
	}

	// //////////////////////////////////////////////////////////
	// /////////////////////////////////////////////////////////
	// ////////////AbstractInterrogator///////////////////////////
	// /////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////
	@Override
	public synchronized boolean init() {
		// 已被占用时不能初始化
		if (Device.getInstance().getResources().getUhfResource().getHolders().size() != 0) {
			// Any holder, even one, makes init() return false without touching the connection, so
			// a held reader is never reconnected here.
			return false;
		}
		// The result of init() is exactly whether the device connect call succeeded.
		return reader.getDevice().connect();
	}

	@Override
	public synchronized void uninit() {
		// Disconnect and resource clear happen only while the resource is held, and in this order:
		// the link is closed before the holders are cleared.
		if (Device.getInstance().getResources().getUhfResource().isHeld()) {
			reader.getDevice().disconnect();
			Device.getInstance().getResources().getUhfResource().clear();
		}
	}

	@Override
	public StUhf.InterrogatorModel getInterrogatorModel() {
		// Always reports model C, whichever accessor first fixed interfaceClass.
		return StUhf.InterrogatorModel.InterrogatorModelC;
	}

	@Override
	protected StUhf.InterrogatorModelF getInterrogatorInterfaceAsModelF() {
		// interfaceClass is a one-time latch shared by all five accessors. The first accessor
		// called records the class of the object it returns. Later calls to any accessor succeed
		// only if their object has that same class, otherwise they throw
		// UnsupportedOperationException. For example, if the model C accessor runs first, a later
		// model B call works only when getInterrogatorB() returns an object of the same class. The
		// public operations below call modelProvider directly, so the latch does not gate them.
		if (interfaceClass == null) {
			interfaceClass = modelProvider.getExtension().getClass();
			return modelProvider.getExtension();
		} else if (interfaceClass == modelProvider.getExtension().getClass())
			return modelProvider.getExtension();
		else
			throw new UnsupportedOperationException();
	}

	/**
	 * Same latch as above, applied to the provider's helper; this accessor overrides nothing and
	 * is not declared by the base class shown.
	 */
	protected UhfReaderAdapter getInterrogatorInterfaceAsModelE() {
		if (interfaceClass == null) {
			interfaceClass = modelProvider.getHelper().getClass();
			return modelProvider.getHelper();
		} else if (interfaceClass == modelProvider.getHelper().getClass())
			return modelProvider.getHelper();
		else
			throw new UnsupportedOperationException();
	}

	/**
	 * Same latch, applied to the provider's model A object.
	 */
	@Override
	protected StUhf.InterrogatorModelA getInterrogatorInterfaceAsModelA() {
		if (interfaceClass == null) {
			interfaceClass = modelProvider.getInterrogatorA().getClass();
			return modelProvider.getInterrogatorA();
		} else if (interfaceClass == modelProvider.getInterrogatorA().getClass())
			return modelProvider.getInterrogatorA();
		else
			throw new UnsupportedOperationException();
	}

	/**
	 * Same latch, applied to the provider's model B object.
	 */
	@Override
	protected StUhf.InterrogatorModelB getInterrogatorInterfaceAsModelB() {
		if (interfaceClass == null) {
			interfaceClass = modelProvider.getInterrogatorB().getClass();
			return modelProvider.getInterrogatorB();
		} else if (interfaceClass == modelProvider.getInterrogatorB().getClass())
			return modelProvider.getInterrogatorB();
		else
			throw new UnsupportedOperationException();
	}

	/**
	 * Same latch, applied to the provider's model C object.
	 */
	@Override
	protected StUhf.InterrogatorModelC getInterrogatorInterfaceAsModelC() {
		if (interfaceClass == null) {
			interfaceClass = modelProvider.getInterrogatorC().getClass();
			return modelProvider.getInterrogatorC();
		} else if (interfaceClass == modelProvider.getInterrogatorC().getClass())
			return modelProvider.getInterrogatorC();
		else
			throw new UnsupportedOperationException();
	}

	@Override
	public Set<Class<?>> getInterrogatorInterfaces() {
		// Returns the same unmodifiable set on every call.
		return supportedInterfaceClasses;
	}

	@Override
	public boolean stopOperation() {
		// This method is not synchronized, so stop is sent without waiting for any other
		// synchronized call on this instance to return.
		return modelProvider.getExtension().stop();
	}

	/**
	 * Tag access and password operations from here on go to the model C object.
	 */
	@Override
	public synchronized StUhf.Result.KillResult killSingleTagWithAccessPasswordAndKillPassword(StUhf.AccessPassword apwd,
			StUhf.KillPassword kpwd) {
		return modelProvider.getInterrogatorC().killSingleTagWithAccessPasswordAndKillPassword(apwd, kpwd);
	}

	@Override
	public synchronized Boolean disableMaskSettings() {
		return modelProvider.getInterrogatorC().setMaskDisable();
	}

	@Override
	public synchronized StUhf.Result.GetAccessPasswordResult getAccessPasswordFromSingleTag(StUhf.AccessPassword apwd) {
		return modelProvider.getInterrogatorC().getAccessPasswordFromSingleTag(apwd);
	}

	@Override
	public synchronized StUhf.Result.GetKillPasswordResult getKillPasswordFromSingleTag(StUhf.AccessPassword apwd) {
		return modelProvider.getInterrogatorC().getKillPasswordFromSingleTag(apwd);
	}

	@Override
	public synchronized StUhf.Result.SetAccessPasswordResult setAccessPasswordToSingleTag(StUhf.AccessPassword apwdOld,
			StUhf.AccessPassword apwdNew) {
		return modelProvider.getInterrogatorC().setAccessPasswordToSingleTag(apwdOld, apwdNew);
	}

	@Override
	public synchronized StUhf.Result.SetKillPasswordResult setKillPasswordToSingleTag(StUhf.AccessPassword apwd,
			StUhf.KillPassword kpwd) {
		// Only this operation checks its arguments before delegating; both passwords must be
		// non-null. The other methods pass their arguments through unchecked.
		Checks.checkArgument(apwd != null, "apwd cannot be null");
		Checks.checkArgument(kpwd != null, "kpwd cannot be null");
		return modelProvider.getInterrogatorC().setKillPasswordToSingleTag(apwd, kpwd);
	}

	@Override
	public synchronized StUhf.Result.WriteResult writeBlockDataToSingleTag(StUhf.AccessPassword apwd, StUhf.Bank bank,
			int p, byte[] data) {
		// Block writes and word writes end in the same writeDataToSingleTag call, with p and
		// offset passed in the same position.
		return modelProvider.getInterrogatorC().writeDataToSingleTag(apwd, bank, p, data);
	}

	@Override
	public synchronized StUhf.Result.WriteResult writeWordDataToSingleTag(StUhf.AccessPassword apwd, StUhf.Bank bank,
			int offset, byte[] data) {
		return modelProvider.getInterrogatorC().writeDataToSingleTag(apwd, bank, offset, data);
	}

	@Override
	public synchronized StUhf.UII inventorySingleStep() {
		// Returns whatever UII the model C object yields for one inventory step, unchanged.
		return modelProvider.getInterrogatorC().inventorySingleStep();
	}

	@Override
	public synchronized StUhf.Result.ReadResult readDataFromSingleTag(StUhf.AccessPassword apwd, StUhf.Bank bank, int p,
			int len) {
		// Arguments p and len go to model C exactly as given, with no range check here.
		return modelProvider.getInterrogatorC().readDataFromSingleTag(apwd, bank, p, len);
	}

	@Override
	public synchronized Integer getPower() {
		// Power and lock operations go to the model B object instead of model C.
		return modelProvider.getInterrogatorB().getPower();
	}

	@Override
	public synchronized boolean setPower(int executePower) {
		// The boolean result of setPower comes straight from model B; the value is passed through
		// without a range check.
		return modelProvider.getInterrogatorB().setPower(executePower);
	}

	@Override
	public synchronized StUhf.Result.LockResult lockMemByUii(StUhf.AccessPassword apwd, StUhf.LockParameter toLocks,
			StUhf.UII tag) {
		// Unlike lockMemFromSingleTag, this call targets the tag identified by the given UII.
		return modelProvider.getInterrogatorB().lockMemByUii(apwd, toLocks, tag);
	}

	@Override
	public synchronized StUhf.Result.LockResult lockMemFromSingleTag(StUhf.AccessPassword apwd,
			StUhf.LockParameter toLocks) {
		return modelProvider.getInterrogatorB().lockMemFromSingleTag(apwd, toLocks);
	}

}
