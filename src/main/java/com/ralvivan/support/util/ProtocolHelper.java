/*
 * Provides reusable executors that send a protocol command and wait for its reply, plus a small
 * framework for matching byte frames field by field. The executors share one flow: execute calls
 * run2, which clears the abort flag when getDataListener() allows and calls createHandler, and
 * then calls executeCommand. In the send-byte subclasses, executeCommand builds bytes with
 * createCommand, sends them, waits on a queue that onResponse fills, and turns the reply into a
 * result with fetchRResult. Aborting is a volatile flag on each executor; an executor whose mode
 * allows it can raise the flag on its registered successors, and a waiting loop that sees the flag
 * throws AbortException, which the send-byte executors turn into a null result. FrameDecoder and
 * FrameParser pass a byte list through an ordered sequence of segments or chained fields, each
 * consuming its own length from the front before the next one runs.
 */
package com.ralvivan.support.util;

import android.os.SystemClock;

import com.ralvivan.support.util.ProtocolBase.ByteUtils;
import com.ralvivan.support.util.ProtocolBase.CommandExecutor;
import com.ralvivan.support.util.ProtocolBase.Response2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ProtocolHelper {
	
	/**
	 * Adds an abort flag to CommandExecutor. abortPolicy decides whether other executors may abort
	 * this one: setSuccessors accepts only Abotable ones, and close throws for Unabortable.
	 * abortMode decides whether this one may abort others: setSuccessors and abortSuccessors throw
	 * for Unabort.
	 */
	public static abstract class CmdExecutorAbortable<ResponseTypeE extends Enum<ResponseTypeE>,MyResponseE extends Response2<ResponseTypeE>,ParameterE,ResultE> extends CommandExecutor<ResponseTypeE, MyResponseE, ParameterE, ResultE>{
		/**
		 * Set by getErrorListener and cleared by run2 or close; volatile, so a write from another
		 * thread, such as a predecessor's abortSuccessors, is seen by the polling loops in
		 * pollResponse and takeResponse.
		 */
		private volatile boolean aborted;

		public static enum AbortPolicy{
			Abotable,
			Unabortable
		}
		
		public static enum AbortMode{
			Abort,
			Unabort
		}
		
		
		
		/**
		 * Unchecked, so pollResponse and takeResponse can throw it out of a wait without declaring
		 * it; the send-byte executors catch it and return null.
		 */
		public static final class AbortException extends RuntimeException{
			private static final long serialVersionUID = 1939086313614498127L;
		
			public AbortException(String s){
				super(s);
			}
			public AbortException(){
				super();
			}
			public AbortException(Throwable e){
				super(e);
			}
			public AbortException(String s, Throwable e){
				super(s,e);
			}
			
		}
	
		private final AbortPolicy abortPolicy;
		private final AbortMode abortMode;
		/**
		 * Executors whose flag abortSuccessors raises; null until setSuccessors is called, and
		 * while null, abortSuccessors does nothing.
		 */
		private CmdExecutorAbortable<ResponseTypeE,MyResponseE,ParameterE, ResultE>[] successors;
		
		/**
		 * run2 comes before executeCommand so that a flag left over from an earlier abort is
		 * cleared before the new command starts waiting.
		 */
		@Override
		public ResultE execute(ParameterE param) throws IOException, InterruptedException, Exception {
			run2();
			return executeCommand(param);
		}
		
		/**
		 * Every entry is checked before anything is stored, so a null or Unabortable entry leaves
		 * the previous successors in place. The array is cloned, so later writes to the caller's
		 * varargs array have no effect, and each call replaces the whole set.
		 */
		public final void setSuccessors(CmdExecutorAbortable<ResponseTypeE, MyResponseE, ParameterE, ResultE>...executors){
			if(abortMode==AbortMode.Unabort)
				throw new IllegalStateException();
					
			
			if(executors==null||executors.length==0)
				throw new IllegalArgumentException("没有找到任何本执行器可以中止的其它执行器");
			
			for(int i=0; i!=executors.length; ++i){
				if(executors[i]==null)
					throw	new NullPointerException("what it's means null?");
				if(executors[i].abortPolicy!=AbortPolicy.Abotable)
					throw new IllegalArgumentException("发现不允许被中止的执行器");
			}
			
			this.successors=executors.clone();
			
		}
		
		/**
		 * 可中止的执行器先清除中止标志，再准备处理器
		 */
		protected void run2() {
			// The flag is cleared only when getDataListener() returns true; otherwise a set flag
			// carries over into the next command. createHandler runs in either case.
			if(getDataListener()){
				aborted=false;
			}
			
			createHandler();
		}

		protected void open(){}
			
		/**打开此开关 
		 */
		protected final void getErrorListener(){
			// Raises the abort flag and calls the open() hook only on the change from clear to
			// set, so repeated aborts run open() once until run2 or close clears the flag again.
			if(!getDataListener())
				throw new IllegalStateException();
			
			if(isOpen())
				return;
			aborted =true;
			
			open();
			
		}
		/**检测开关状态 
		 */
		protected final boolean isOpen(){
			// Has the same precondition as getErrorListener and throws when getDataListener() is
			// false, which is why the polling loops test getDataListener() before calling it.
			if(!getDataListener())
				throw new IllegalStateException();

			return aborted ;
		}
		/**
		 * 自己关闭自己 
		 */
		protected final boolean close(){
			// Returns true only if the flag was set and this call cleared it; unlike isOpen, it
			// does not check getDataListener().
			if(abortPolicy==AbortPolicy.Unabortable)
				throw new IllegalStateException();
			
			if(this.aborted ){
				aborted =false;
				return true;
			}
			else
				return false;
		}
		
		/**
		 * Both modes are required; the response types are passed to CommandExecutor unchanged.
		 */
		public CmdExecutorAbortable(AbortMode abortMode, AbortPolicy abortPolicy, ResponseTypeE... responsesMeAre) {
			super(responsesMeAre);
			if(abortMode==null||abortPolicy==null)
				throw new IllegalArgumentException("必须明确两个中止模式");
			this.abortMode=abortMode;
			this.abortPolicy=abortPolicy;
		}
		
		/**执行器中止后，中止继任者们  */
		protected final void abortSuccessors() {
			
			// Raises each successor's flag in array order. A successor whose getDataListener() is
			// false throws IllegalStateException, and the successors after it stay unaborted.
			if(abortMode==AbortMode.Unabort)
				throw new IllegalStateException();

			if(successors!=null&&successors.length>0){
				for(CmdExecutorAbortable<ResponseTypeE,MyResponseE,ParameterE, ResultE> s:successors)
					s. getErrorListener();
			}
					
		}

		protected abstract ResultE executeCommand(ParameterE param) throws IOException, InterruptedException, Exception;

	}

//-----------------------------------------------------------------
	public static abstract class CmdExecutorQueuedReponse<ResponseTypeEQ extends Enum<ResponseTypeEQ>,MyResponseEQ extends Response2<ResponseTypeEQ>,ParameterEQ,ResultEQ> extends CmdExecutorAbortable<ResponseTypeEQ, MyResponseEQ, ParameterEQ, ResultEQ> {
		/**
		 * Filled by onResponse and drained by pollResponse and takeResponse. The queue is
		 * unbounded, so responses that nobody waits for stay until clearQueue.
		 */
		private final LinkedBlockingQueue<MyResponseEQ> eventQueue = new LinkedBlockingQueue<MyResponseEQ>();
		
		public CmdExecutorQueuedReponse(AbortMode abortMode, AbortPolicy abortPolicy, ResponseTypeEQ... responsesMeAre) {
			super(abortMode,abortPolicy, responsesMeAre);
		}
		
		@Override
		public ResultEQ execute(ParameterEQ param) throws IOException, InterruptedException, Exception {
			run2();
			return executeCommand(param);
		}
		
		@Override
		protected final void onResponse(MyResponseEQ response) {
			eventQueue.add(response);			
		}
		/**
		 * Waits up to maxWaitMs for a queued response. It returns null when enabled is false or
		 * the deadline passes, and throws AbortException once the flag is seen. The flag and the
		 * deadline are checked before each 10 ms poll, so an abort is noticed within about one
		 * step; with maxWaitMs of 0, the deadline is already reached at the first check and null
		 * comes back without any poll.
		 */
		protected final MyResponseEQ pollResponse(long maxWaitMs) throws InterruptedException, AbortException{
			if(!enabled)
				return null;
			
			MyResponseEQ r=null;
			long now=SystemClock.elapsedRealtime(),
					timeout=now+maxWaitMs;
			
			while(r==null){
				if(getDataListener()&&isOpen())
					throw new AbortException();
				else if((SystemClock.elapsedRealtime()  >= timeout))// time out
					break;
			
				r=eventQueue.poll(10,TimeUnit.MILLISECONDS);
			}
		
			
			return r;
		}
		
		
		/**
		 * Uses the same loop as pollResponse, but an interrupt does not end the wait.
		 * InterruptedException is noted, polling continues until a response, an abort or the
		 * deadline, and the interrupt status is restored both before the return and before
		 * AbortException is thrown.
		 */
		protected final MyResponseEQ takeResponse(long maxWaitMs) throws AbortException {
			if(!enabled)
				return null;
			boolean needInterrupt=false;
			MyResponseEQ r=null;
			long now=SystemClock.elapsedRealtime(),
					timeout=now+maxWaitMs;
			
			while(r==null){
				if(getDataListener()&&isOpen()){
						if(needInterrupt)
							Thread.currentThread().interrupt();
						throw new AbortException();
				}
				else if((SystemClock.elapsedRealtime()  >= timeout))// time out
					break;
				
				try {
					r=eventQueue.poll(10,TimeUnit.MILLISECONDS);
				} catch (InterruptedException e) {
					e.printStackTrace();
					needInterrupt=true;
				}
			}
			
			if(needInterrupt)
				Thread.currentThread().interrupt();
			return r;
		}
		
		/**
		 * Drops every queued response. The send-byte executor's run2 calls it so that a reply left
		 * over from an earlier command is not taken as this command's reply.
		 */
		protected final void clearQueue(){
			eventQueue.clear();
		}

		protected final void onReset() {}

	}

	/**
	 * Uses a fixed send-then-wait flow: clear the queue, send the bytes from createCommand, wait
	 * up to timeoutMs with pollResponse, and pass whatever arrived, possibly null, to
	 * fetchRResult.
	 */
	public static abstract  class CmdExecutorQueuedReponseDetailAndSendByte<ResponseTypeEQ extends Enum<ResponseTypeEQ>,MyResponseEQ extends Response2<ResponseTypeEQ>,ParameterEQ,ResultEQ> extends CmdExecutorQueuedReponse<ResponseTypeEQ, MyResponseEQ, ParameterEQ, ResultEQ>{
		
		public CmdExecutorQueuedReponseDetailAndSendByte(long timeoutMs, AbortMode abortMode, AbortPolicy abortPolicy, ResponseTypeEQ... responsesMeAre) {
			super(abortMode,abortPolicy,responsesMeAre);
			this.timeoutMs=timeoutMs;
		}
		
		/**
		 * Final, so the run2-then-executeCommand order cannot be changed in subclasses;
		 * InterruptedException from the wait reaches the caller.
		 */
		@Override
		public final ResultEQ execute(ParameterEQ param) throws IOException, InterruptedException {
			run2();
			return executeCommand(param);
		}
		@Override
		protected final ResultEQ executeCommand(ParameterEQ param) throws IOException, InterruptedException 
		{
			try {
				sendBytes(createCommand(param));
				// r is null after a timeout or when enabled is false, so fetchRResult has to
				// accept null.
				MyResponseEQ r=pollResponse(timeoutMs);
				ResultEQ result=fetchRResult(r);
				return result;
			} catch (AbortException e) {
				e.printStackTrace();
				return null;
			}
		}
		
		/**
		 * The queue is cleared after the abort flag is reset and createHandler has run, so only
		 * responses arriving from this point count for the command.
		 */
		@Override
		protected void run2() {
			super.run2();
			clearQueue();
		}

		/** 构建命令 
		 * @param param
		 * @return          命令字节 
		 */
		protected abstract byte[] createCommand(ParameterEQ param);
		/** 分析响应并返回结果 
		 * @param response
		 * @return          返回结果 
		 */
		protected abstract ResultEQ fetchRResult(MyResponseEQ response);
		
		/**
		 * Wait limit in milliseconds for pollResponse; 0 or a negative value means the wait ends
		 * at the first check.
		 */
		private final long timeoutMs;
		
	}
	
	/**
	 * Follows the same send-then-wait flow, but waits with takeResponse, so an interrupt does not
	 * cut the wait short and execute declares only IOException. It keeps the inherited run2, which
	 * does not clear the queue, so a response queued before execute can be returned as this
	 * command's reply.
	 */
	public static abstract  class CmdExecutorQueuedReponseDetailAndSendByteForWaitingResponse<ResponseTypeEQUi extends Enum<ResponseTypeEQUi>,MyResponseEQUi extends Response2<ResponseTypeEQUi>,ParameterEQUi,ResultEQUi> extends CmdExecutorQueuedReponse<ResponseTypeEQUi, MyResponseEQUi, ParameterEQUi, ResultEQUi>{
		
		public CmdExecutorQueuedReponseDetailAndSendByteForWaitingResponse(long timeoutMs, AbortMode abortMode, AbortPolicy abortPolicy, ResponseTypeEQUi... responsesMeAre) {
			super(abortMode,abortPolicy, responsesMeAre);
			this.timeoutMs=timeoutMs;
		}
		
		@Override
		public final ResultEQUi execute(ParameterEQUi param) throws IOException {
			run2();
			return executeCommand(param);
	
		}

		@Override
		protected final ResultEQUi executeCommand(ParameterEQUi param) throws IOException
		{
			try {
				
				sendBytes(createCommand(param));
				
				// Null after a timeout or when enabled is false; an AbortException raised here is
				// caught below.
				MyResponseEQUi r=takeResponse(timeoutMs);
				ResultEQUi result=fetchRResult(r);
				
				return result;
			} catch (AbortException e) {
				e.printStackTrace();
				return null;
			}
		}
		
		/** 构建命令 
		 * @param command
		 * @return          命令字节 
		 */
		protected abstract byte[] createCommand(ParameterEQUi command);
		/** 分析响应并返回结果 
		 * @param response
		 * @return          返回结果 
		 */
		protected abstract ResultEQUi fetchRResult(MyResponseEQUi response);
		
		private final long timeoutMs;

		public long getTimeoutMs() {
			return timeoutMs;
		}

	}
	
	//------------------------------------------------------
  

	
	public static abstract  class CmdExecutorQueueResponseEvent<ResponseTypeEAQ extends Enum<ResponseTypeEAQ>,MyResponseEAQ extends Response2<ResponseTypeEAQ>,ParameterEAQ,ResultEAQ> extends CommandExecutor<ResponseTypeEAQ, MyResponseEAQ, ParameterEAQ, ResultEAQ> {
		
		/**
		 * Discards every queued event; this class has no abort flag, and nothing else is reset.
		 */
		public final void getErrorListener() {
			
			eventQueue.clear();
			
		}

		
		public CmdExecutorQueueResponseEvent(ResponseTypeEAQ... responsesMeAre) {
			super(responsesMeAre);
		}
		/**
		 * Holds events from onResponse until getResponse, pollResponse or takeResponse removes
		 * them; the queue is unbounded.
		 */
		private final LinkedBlockingQueue<MyResponseEAQ> eventQueue = new LinkedBlockingQueue<MyResponseEAQ>();
		@Override
		protected final void onResponse(MyResponseEAQ event) {
			eventQueue.add(event);			
		}
		/**
		 * Does not block: it returns the oldest event, or null if none is queued. When enabled is
		 * false it throws IllegalStateException, whereas the waiting methods return null.
		 */
		public final MyResponseEAQ getResponse(){
			if(!enabled)
				throw new IllegalStateException();
			else
			return eventQueue.poll();
		}
		public final MyResponseEAQ pollResponse(long maxWaitMs) throws InterruptedException {
			if(!enabled)
				return null;
			MyResponseEAQ r=null;
			// A short wait is a single 10 ms poll, so a maxWaitMs of 0 or 5 still waits up to 10
			// ms.
			if(maxWaitMs<=10){
				r=eventQueue.poll(10,TimeUnit.MILLISECONDS);
			}
			else{
				long now=SystemClock.elapsedRealtime(),
					timeout=now+maxWaitMs;
				// Polls in 10 ms steps until an event arrives or the deadline passes. The deadline
				// is checked after each poll, so the wait can run past maxWaitMs by up to one
				// step; for example, 25 ms gives about three polls.
				do {
					if(r!=null)
						break;
					r=eventQueue.poll(10,TimeUnit.MILLISECONDS);
				} while (!(SystemClock.elapsedRealtime()  >= timeout));
			}
			return r;
			
		}
		
		/**
		 * Works like pollResponse but keeps waiting through an interrupt and restores the
		 * interrupt status before returning. The do-while makes at least one 10 ms poll, even for
		 * a maxWaitMs of 0 or less.
		 */
		public final MyResponseEAQ takeResponse(long maxWaitMs) {
			if(!enabled)
				return null;
			boolean needInterrupt=false;
			MyResponseEAQ r=null;
			long now=SystemClock.elapsedRealtime(),
			timeout=now+maxWaitMs;
			do {
				if(r!=null)
					break;
				try {
					r=eventQueue.poll(10,TimeUnit.MILLISECONDS);
				} catch (InterruptedException e) {
					e.printStackTrace();
					needInterrupt=true;
				}
			} while (!(SystemClock.elapsedRealtime()  >= timeout));
			
			if(needInterrupt)
				Thread.currentThread().interrupt();
			return r;
		}


	}
	
	//--------------------------------------------
	public static abstract class DataDispatcherTest1<ResponseTypeEQ extends Enum<ResponseTypeEQ>,MyResponseEQ extends Response2<ResponseTypeEQ>,ParameterEQ,ResultEQ> extends CommandExecutor<ResponseTypeEQ, MyResponseEQ, ParameterEQ, ResultEQ>{

		public DataDispatcherTest1(ResponseTypeEQ[] responsesMeAre) {
			super(responsesMeAre);
		}
		
		/**
		 * 数据监听者 
		 */
		private DataDispatcherListener<MyResponseEQ> dataListener;
		/**
		 * Forwards each response to the current listener synchronously; with no listener set, the
		 * response is dropped, because nothing is queued.
		 */
		@Override
		protected final void onResponse(MyResponseEQ event) {
			if(dataListener!=null)
				dataListener.onResponse(event);
		}
		
		
		/**
		 * Replaces any earlier listener; passing null stops forwarding.
		 */
		public final void setDataConnection(DataDispatcherListener<MyResponseEQ> dispatcher) {
			this.dataListener=dispatcher;
		}

		public static abstract class  DataDispatcherListener<MyResponseEQ> {
			protected abstract void onResponse(MyResponseEQ event);
		}

	}
	
	
/**
 * Holder for FrameDecoder, with no members of its own.
 */
public static final class FrameAnalyzer{
	/**
	 * Matches a byte list against an ordered list of segments. Each segment consumes getLength()
	 * bytes from the front before the next segment sees the rest.
	 */
	public static final class FrameDecoder{

		/**
		 * Builds a decoder and binds every segment to it, so a segment can find its siblings
		 * through findAnalyzer.
		 */
		protected final static FrameDecoder of(FrameSegment...segments){
			return new FrameDecoder(segments);
		}
		/**
		 * Returns true only if every segment decodes in order, and false at the first failure;
		 * with no segments it returns true.
		 */
		public final boolean decode(List<Byte> bytes){
			// Works on a copy, so narrowing with subList never changes the caller's list.
			List<Byte> tempByteList=new ArrayList<Byte>();
			tempByteList.addAll(bytes);
			for(int i=0;i<segments.size();++i){
				boolean isOk=segments.get(i).decode(tempByteList);
				// Example: with segments of lengths 2 and 3 on 6 bytes, the first decodes bytes
				// 0-1 and the list becomes bytes 2-5. The second then decodes bytes 2-4, and the
				// last byte is ignored.
				if(isOk)
					tempByteList=tempByteList.subList(segments.get(i).getLength(), tempByteList.size());
					else 
						return false;
			}
			return true;
		}
		/**寻找分析器 
		 * @param <TypeOfFrameFiledAnalyzer>
		 * @param clazz
		 * @return          
		 * @Note如果当前解码器中包含某分析器，则返回之。
		 */
		@SuppressWarnings("unchecked")
		public final <TypeOfFrameFiledAnalyzer> TypeOfFrameFiledAnalyzer findAnalyzer(Class<TypeOfFrameFiledAnalyzer> clazz){
			// Returns the first segment that is an instance of clazz, in constructor order, so
			// with two segments of the same type only the first one can be reached; throws
			// IllegalArgumentException when none matches.
			for(int i=0;i<segments.size();++i)
				if(clazz.isInstance(segments.get(i)))
					return (TypeOfFrameFiledAnalyzer) segments.get(i);
			throw new IllegalArgumentException();
		}
		
		/**
		 * Keeps the segments in the given order and sets each one's owner to this decoder; a
		 * segment given to two decoders ends up owned by the later one.
		 */
		private FrameDecoder (FrameSegment...segments){
			for(int i=0;i<segments.length;++i){
				segments[i].bind(this);
				this.segments.add(segments[i]);
			}
		}
		private final ArrayList<FrameSegment> segments=new ArrayList<FrameSegment>();
		/**帧片段 
		 */
		public static abstract class  FrameSegment{
			/**
			 * Set only by bind while a FrameDecoder is built; a segment never passed to
			 * FrameDecoder.of has a null owner, so its findAnalyzer throws NullPointerException.
			 */
			FrameDecoder owner;
			/**
			 * Checks the bytes at the front of the list; on success, FrameDecoder drops
			 * getLength() bytes before the next segment runs.
			 */
			protected abstract boolean decode(List<Byte> loopResponse);
 			public abstract byte[] toBytes();
			public abstract int getLength();
			private final void bind(FrameDecoder frameDecoder){
				this.owner=frameDecoder;
			}
			/**寻找分析器 
			 * @param <TypeOfFrameFiledAnalyzer>
			 * @param clazz
			 * @return          
			 * @Note在所属解码器中查找
			 */
			protected final <TypeOfFrameFiledAnalyzer> TypeOfFrameFiledAnalyzer findAnalyzer(Class<TypeOfFrameFiledAnalyzer> clazz){
				return this.owner.findAnalyzer(clazz);
			}
			
		}

		

	}
	
}
	
/**
 * A response type that parses itself by passing a byte list through the chain of fields set with
 * setFields; each field checks its own bytes and hands the rest to the next field.
 */
public static abstract class FrameParser<MyResponseFrameAutoParseType> extends Response2<MyResponseFrameAutoParseType>{
	/**根据格式解析 
	 * @param loopResponse
	 * @return          
	 */
	public boolean parse(List<Byte> loopResponse){
		// setFields must have been called first.
		if(firstField==null)throw new IllegalStateException();
		try {
			// Result for the whole chain: true only if the first field and every field after it
			// matched.
			return firstField.matches(loopResponse);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	private ChainedField<?> firstField;
	/**
	 * Links the fields in the given order, makes the first one the head, and returns this so the
	 * call can follow construction. Only the links between the given fields are set, so the last
	 * field keeps whatever nextField it already had.
	 */
	public FrameParser<MyResponseFrameAutoParseType> setFields(ChainedField<?>...fields){
		if(fields==null||fields.length==0)
			throw new IllegalArgumentException();
		this.firstField=fields[0];
		for(int i=0;i<fields.length-1;++i)
			fields[i].chainNext(fields[i+1]);
		return this;
	}
	
	public abstract int getLength();
	//================================================
	private static abstract class FrameField<MyFieldInfo> {
		public abstract byte[] toBytes();
		public abstract int getLength();
		/**
		 * Writes each field's toBytes() in order into one array; the IOException that
		 * OutputStream.write declares is caught and printed.
		 */
		protected static byte[] concatBytes(FrameField<?> ...frameFields){
			ByteArrayOutputStream baos=new ByteArrayOutputStream();
			for(int i=0;i!=frameFields.length;++i){
				try {
					baos.write(frameFields[i].toBytes());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
				return baos.toByteArray();
		}
	}
	//================================================
	/**值字段
	 * @param <MyFieldInfo>
	 */
	private static abstract class ValueField<MyFieldInfo> extends FrameField<MyFieldInfo>{
		public abstract MyFieldInfo getValue();
	}
	//================================================
	/**分析器监听者 
	 */
	private static abstract class FieldMatcher<MyFieldInfo>  extends ValueField<MyFieldInfo> {
		/**引用字节流分析参数，每处理完后剔除对应其长度的字节
		 * @return          是否匹配成功 
		 */
		abstract boolean matches(List<Byte> bytes);
	}
	//---------------------------------------------------------
	/**此类是 一个可链式的值字段，指示本字段下一个字段是什么
	 * @param <MyFieldInfo>
	 */
	public static abstract class ChainedField<MyFieldInfo>  extends FieldMatcher<MyFieldInfo>{
		/**
		 * Next field in the chain, set by chainNext; null marks the last field.
		 */
		ChainedField<?> nextField;
		/**本字段及其后续字段是否解析成功 
		 */
		boolean parsed=false;
		/**
		 * Checks this field alone against the front of bytes and stores whatever the field
		 * captures; matches calls it and then moves forward by getLength().
		 */
		public abstract boolean tryParse(List<Byte> bytes);
		/**接受字节流，内部判断其matche，matche成功则通知接下来的一个 
		 * @return          本字段及其后续字段是否全部匹配成功
		 */
		@Override
		final boolean matches(List<Byte> bytes){
			try {
				// Reset first, so that a failure here or further along leaves parsed false and the
				// getters throw "not parsed".
				parsed=false;
				if(tryParse(bytes)){
					// Set before getLength() is called, because the fields' getters and getLength
					// throw while parsed is false. It is then overwritten with the next field's
					// result, so a field that fails further along marks this field as not parsed
					// too.
					parsed=true;
					ChainedField<?> nextField=this.nextField;
					if(nextField!=null){
						 // Example: FixedBytesField(0x7E) followed by LengthBytesField(2) on the
						 // bytes 7E 01 02 03. The fixed field matches with length 1, so the length
						 // field gets 01 02 03 and captures 01 02, and parsed becomes true for
						 // both.
						 parsed=nextField.matches(bytes.subList(getLength(), bytes.size()));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				parsed=false;
			}
			return parsed;
		}
		
		/**
		 * Returns next, so links can be written as a.chainNext(b).chainNext(c).
		 */
		final <NextResponseFieldAutoParse extends ChainedField<?>> NextResponseFieldAutoParse chainNext(NextResponseFieldAutoParse next){
			nextField=next;
			return next;
		}

		
	}
//---------------------------------------------------------

	public static final class FixedBytesField  extends ChainedField<byte[]>{
	
		/**
		 * Cloned on the way in and on the way out, so neither the caller's array nor a returned
		 * copy can change the pattern.
		 */
		private final byte[] expected;
		/**
		 * Null becomes an empty pattern, which matches any input and consumes no bytes.
		 */
		public FixedBytesField(byte...expected) {
			if(expected==null)
				this.expected=new byte[0];
			else
				this.expected=expected.clone();
		}
		public final byte[] getBytes(){
			if(!parsed)throw new IllegalStateException("not parsed");
			return toBytes();
		}
		@Override
		public final byte[] toBytes() {
			if(!parsed)throw new IllegalStateException("not parsed");
			return expected.clone();
		}



		/**
		 * Requires a successful match even though the length is fixed at construction.
		 */
		@Override
		public final int getLength() {
			if(!parsed)throw new IllegalStateException("not parsed");
			return expected.length;
		}
		
		/**
		 * Matches when the list holds at least expected.length bytes and the first ones equal the
		 * pattern; each Byte is unboxed for the comparison, so values are compared, not
		 * references.
		 */
		@Override
		public final boolean tryParse(List<Byte> bytes) {
			if(bytes.size()<this.expected.length)
				return false;
			for(int i=0;i<this.expected.length;++i)
				if(bytes.get(i)!=this.expected[i])
					return false;

			return true;			
		}

		@Override
		public byte[] getValue() {
			return getBytes();
		}
	}

	//==========================================================
	
	public static final class LengthBytesField  extends  ChainedField<byte[]>{

		/**
		 * Number of bytes to capture; required to be positive, so every match consumes at least
		 * one byte.
		 */
		private final int length;
		
		/**
		 * Copy of the bytes from the last tryParse, replaced on every attempt.
		 */
		private byte[]value;
		
		public LengthBytesField(int length) {
			if(length<=0)throw new IllegalArgumentException();
			this.length=length;
		}
		public  byte[] getBytes(){
			if(!parsed)throw new IllegalStateException("not parsed");
			return toBytes();
		}
		
		@Override
		public byte[] toBytes(){
			if(!parsed)throw new IllegalStateException("not parsed");
			if(value==null)	throw new IllegalStateException();
			return value.clone();
		}

		@Override
		public int getLength(){
			if(!parsed)throw new IllegalStateException("not parsed");
			if(value==null)	throw new IllegalStateException();
			return value.length;
		}

		
		@Override
		public boolean tryParse(List<Byte> bytes){
			if(bytes.size()<this.length)
				return false;
			// Copies the first length bytes into a new array instead of keeping a view of the
			// list.
			value=new byte[length];
			for(int i=0;i<value.length;++i){
				value[i]=bytes.get(i);
			}
			return true;
		}

		@Override
		public byte[] getValue() {
			return getBytes();
		}
	}

	

	//===========================================================
	@Deprecated
	public static final class AnyOfBytesField  extends ChainedField<byte[]>{
		/**
		 * Bytes captured by the last tryParse, kept even when no candidate matched; the getters
		 * still throw in that case because parsed is false.
		 */
		private byte[]	matched;

		private final byte[][]candidates;
		public AnyOfBytesField(byte[]...candidates){
			if(candidates==null||candidates.length==0)
				throw new IllegalArgumentException();
			this.candidates=new byte[candidates.length][];
			for(int i=0;i<candidates.length;++i){
				if(candidates[i]==null||candidates[i].length==0)
					throw new IllegalArgumentException();
				this.candidates[i]=candidates[i].clone();
			}
			// All candidates must have the first one's length, because tryParse captures exactly
			// that many bytes.
			int length=this.candidates[0].length;
			for(int i=1;i<candidates.length;++i)
				if(this.candidates[i].length!=length)
					throw new IllegalArgumentException();
		}
		public byte[] getBytes(){
			if(!parsed)throw new IllegalStateException("not parsed");
			return toBytes();
		}
		@Override
		public byte[] toBytes(){
			if(!parsed)throw new IllegalStateException("not parsed");
			else
			if(matched==null)	throw new IllegalStateException();
			else
				return matched.clone();
		}

		@Override
		public int getLength(){
			if(!parsed)throw new IllegalStateException("not parsed");
			else
			if(matched==null)	throw new IllegalStateException();
			else
			return matched.length;
		}

		@Override
		public boolean tryParse(List<Byte> bytes){
			if(bytes.size()<this.candidates[0].length)
				return false;
			// Captures the first N bytes, where N is the shared candidate length, before any
			// comparison.
			matched=new byte[candidates[0].length];
			for(int i=0;i<matched.length;++i){
				matched[i]=bytes.get(i);
			}
			// Succeeds as soon as ByteUtils.indexOf reports a non-negative index for any
			// candidate, checked in constructor order.
			for(int i=0;i<candidates.length;++i){
				if(ByteUtils.indexOf(matched, candidates[i])>=0)
					return true;
			}
			return false;
		}



		@Override
		public byte[] getValue() {
			return getBytes();
		}

		
	}

}
	
	
	
}
